/*
 * A folder node of the tree list: it holds identity fields, a mutable expand and check state, and
 * an ordered child list. It pushes expandAllNode and filterVisibleNode down that list recursively,
 * and createIterator hands the list to CompositeIterator for a depth-first walk.
 */
package net.solratra.cb123.utils.treeView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 树形展示列表目录节点: a folder holding child nodes in order.
 */
public class ElementFolderNode extends TreeNode {
    private final static long serialVersionUID = 1L;

    int id;
    String name;
    String uuid;
    int layer;
    /**
     * A new folder starts at 0 for both states: collapsed and unchecked.
     */
    int expandStatus = 0;
    int checkStatus = 0;
    ArrayList<TreeNode> children = new ArrayList<>();

    public ElementFolderNode(int nodeId, String nodeName, String uuid, int layer) {
        this.id = nodeId;
        this.name = nodeName;
        this.uuid = uuid;
        this.layer = layer;
    }

    @Override
    public void add(TreeNode node) {
        children.add(node);
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getLayer() {
        return layer;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getCheckStatus() {
        return checkStatus;
    }

    @Override
    public void setCheckStatus(int status) {
        this.checkStatus = status;
    }

    @Override
    public int getExpandStatus() {
        return expandStatus;
    }

    @Override
    public void setExpandStatus(int status) {
        this.expandStatus = status;
    }

    /**
     * Expands this folder and every folder below it.
     */
    @Override
    public void expandAllNode() {
        // The recursion calls each child's override; a child kind that keeps TreeNode's default
        // throws UnsupportedOperationException here.
        expandStatus = 1;
        for (TreeNode child : children) {
            child.expandAllNode();
        }
    }

    /**
     * Adds this folder, then its children's visible nodes when it is expanded.
     */
    @Override
    public void filterVisibleNode(ArrayList<TreeNode> nodeList) {
        // The folder itself is always listed, and its children only when expandStatus is exactly
        // 1, so an expanded F holding a collapsed G that holds x yields F, G.
        nodeList.add(this);
        if (expandStatus == 1) {
            for (TreeNode child : children) {
                child.filterVisibleNode(nodeList);
            }
        }
    }

    @Override
    public Iterator<TreeNode> createIterator() {
        return new CompositeIterator(children.iterator());
    }
}
