package net.solratra.cb123.utils.treeView;

import java.util.Iterator;

/**
 * The iterator of a leaf: it has nothing to return.
 */
public class NullIterator implements Iterator<TreeNode> {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public TreeNode next() {
        return null;
    }
}
