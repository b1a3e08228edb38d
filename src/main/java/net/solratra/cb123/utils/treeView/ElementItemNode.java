/*
 * A leaf node of the tree shown as a list. It holds an id, name, uuid, rank index, parent and
 * layer, plus a mutable expand status and check status. As a leaf it has no children: its iterator
 * is a NullIterator, expanding does nothing, and filtering visible nodes adds only itself, so tree
 * traversals end here.
 */
package net.solratra.cb123.utils.treeView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 树形展示列表数据节点(String)
 */

public class ElementItemNode extends TreeNode {
    private final static long serialVersionUID = 3850069050326254577L;

    String name;
    int id;
    String uuid;
    TreeNode parentNode;
    int rankIndex = 0;
    int layer;
    /**
     * TreeHelper.filterVisibleNode lists a node only when its expand status is above 0, so a new
     * node starting at 2 is visible. Check status starts at 0.
     */
    int expandStatus = 2;
    int checkStatus = 0;

    public ElementItemNode(int nodeId, String nodeName,
                           String uuid,
                           int rankIndex,
                           TreeNode parentNode, int layer) {
        this.id = nodeId;
        this.name = nodeName;
        this.uuid = uuid;
        this.rankIndex = rankIndex;
        this.parentNode = parentNode;
        this.layer = layer;
    }

    // Getters and setters
    @Override
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getRankIndex() {
        return rankIndex;
    }

    public void setRankIndex(int index) {
        this.rankIndex = index;
    }

    // Override methods from TreeNode
    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public int getLayer() {
        return this.layer;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int getCheckStatus() {
        return this.checkStatus;
    }


    @Override
    public void setCheckStatus(int status) {
        this.checkStatus = status;
    }


    @Override
    public TreeNode getParent() {
        return this.parentNode;
    }


    @Override
    public int getExpandStatus() {
        return this.expandStatus;
    }


    @Override
    public void setExpandStatus(int status) {
        this.expandStatus = status;
    }


    @Override
    public void expandAllNode() {
        //leaf node, nothing to do

    }


    /**
     * Appends this node without looking at its expand status.
     */
    @Override
    public void filterVisibleNode(ArrayList<TreeNode> nodeList) {
        nodeList.add(this);
    }


    @Override
    public void print() {
        System.out.println(name + "-" + id);

    }


    /**
     * TreeHelper calls createIterator on every node it visits and loops on hasNext, so a non-null
     * iterator is needed here.
     */
    @Override
    public Iterator<TreeNode> createIterator() {
        //last children node return a NullIterator
        return new NullIterator();
    }

}
