package net.solratra.cb123.utils.treeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A node of the tree list (composite pattern). Each operation throws
 * UnsupportedOperationException unless the node kind overrides it; TreeHelper skips such nodes.
 * checkStatus: 0 none, 1 all, 2 part. expandStatus: 0 collapsed, 1 expanded, 2 leaf.
 */
public abstract class TreeNode implements Serializable {

    public String getUuid() {
        throw new UnsupportedOperationException();
    }

    public int getId() {
        throw new UnsupportedOperationException();
    }

    public int getLayer() {
        throw new UnsupportedOperationException();
    }

    public String getName() {
        throw new UnsupportedOperationException();
    }

    public TreeNode getParent() {
        throw new UnsupportedOperationException();
    }

    public int getCheckStatus() {
        throw new UnsupportedOperationException();
    }

    public void setCheckStatus(int status) {
        throw new UnsupportedOperationException();
    }

    public int getExpandStatus() {
        throw new UnsupportedOperationException();
    }

    public void setExpandStatus(int status) {
        throw new UnsupportedOperationException();
    }

    public void expandAllNode() {
        throw new UnsupportedOperationException();
    }

    /**
     * Adds this node and, where expanded, the visible nodes below it.
     */
    public void filterVisibleNode(ArrayList<TreeNode> nodeList) {
        throw new UnsupportedOperationException();
    }

    public void print() {
        throw new UnsupportedOperationException();
    }

    /**
     * Iterates over all nodes below this one, depth first, not including this node.
     */
    public Iterator<TreeNode> createIterator() {
        throw new UnsupportedOperationException();
    }

    public void add(TreeNode node) {
        throw new UnsupportedOperationException();
    }
}
