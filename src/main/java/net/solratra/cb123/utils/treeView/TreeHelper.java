package net.solratra.cb123.utils.treeView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 树形展示列表工具类 Basic helper function for tree technic
 */
public class TreeHelper {
    /**
     * 树形展示列表工具类 Filter all visible tree node for display
     */
    public static ArrayList<TreeNode> filterVisibleNode(TreeNode rootNode) {
        // The root is always the first entry; other nodes from its iterator are kept only when
        // expandStatus is above 0, and nodes throwing UnsupportedOperationException are skipped.
        ArrayList<TreeNode> nodeList = new ArrayList<TreeNode>();
        //add root node to list
        nodeList.add(rootNode);
        //level travel all nodes
        Iterator<TreeNode> treeIterator = rootNode.createIterator();
        while (treeIterator.hasNext()) {
            TreeNode node = treeIterator.next();
            //not root node
            try {
                if (node.getExpandStatus() > 0) {
                    nodeList.add(node);
                }
            } catch (UnsupportedOperationException e) {
                //ignore
            }
        }
        return nodeList;
    }

    /**
     * 树形展示列表工具类 Toggle check status of tree node and its children
     */
    public static void onElementFolderChecked(TreeNode rootNode) {
        // Toggle: 1 becomes 0 and any other value, such as 0 or 2, becomes 1; the new value is
        // then set on every node the iterator returns.
        int checkStatus = rootNode.getCheckStatus();
        int checkStatusNew = 0;
        if (checkStatus == 1) {
            checkStatusNew = 0;
        } else {
            checkStatusNew = 1;
        }
        rootNode.setCheckStatus(checkStatusNew);
        //level traveral all nodes
        Iterator<TreeNode> treeIterator = rootNode.createIterator();
        while (treeIterator.hasNext()) {
            TreeNode node = treeIterator.next();
            try {
                node.setCheckStatus(checkStatusNew);
            }
            //reference to the last node,nothing to do
            catch (UnsupportedOperationException e) {
                //ignore
            }
        }
    }
}
