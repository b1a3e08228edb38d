/*
 * Keeps two cursors, the folder's child iterator and the iterator of the child handed out last,
 * and drains the second before advancing the first; current starts as a NullIterator, so the first
 * next() takes a child.
 */
package net.solratra.cb123.utils.treeView;

import java.util.Iterator;

/**
 * Walks a folder's descendants depth first: each child, then everything below that child.
 */
public class CompositeIterator implements Iterator<TreeNode> {
    private final Iterator<TreeNode> children;
    private Iterator<TreeNode> current = new NullIterator();

    public CompositeIterator(Iterator<TreeNode> children) {
        this.children = children;
    }

    @Override
    public boolean hasNext() {
        return current.hasNext() || children.hasNext();
    }

    @Override
    public TreeNode next() {
        if (current.hasNext()) {
            return current.next();
        }
        TreeNode child = children.next();
        // Children A (holding a1) and then B come out as A, a1, B.
        current = child.createIterator();
        return child;
    }
}
