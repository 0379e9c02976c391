/*
 * Builds a fixed-fanout color tree in which each sample follows a path of child indexes to a leaf
 * that sums the samples' components and counts them, so a leaf's color is data divided by count.
 * insert and reduce run only on the root, and only the root's leaves set is filled. When leaves
 * exceed the root's capacity, reduce folds the least-populated all-leaf parent into one leaf or
 * merges its rarest child into its most common one. nearest then returns the leaf average closest
 * to a color.
 */
package com.aspose.barcode.internal.quantization;

import com.aspose.barcode.internal.collections.ItemSet;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.InvalidOperationException;

import java.util.Iterator;

class TreeNode {
	
	private final int capacity;
	
	private final boolean autoReduce;
	
	private final boolean allowMerge;
	
	/**
	 * Null on leaves, including parents that reduce folded into leaves.
	 */
	private TreeNode[] children;
	public final TreeNode[] getChildren() {
		return children;
	}
	private void setChildren(TreeNode[] value) {
		children = value;
	}
	
	private boolean leaf;
	
	public final boolean isLeaf() {
		return leaf;
	}
	
	private void setLeaf(boolean value) {
		leaf = value;
	}
	
	private boolean root;

	public final boolean isRoot() {
		return root;
	}
	
	private void setRoot(boolean value) {
		root = value;
	}
	
	/**
	 * Component-wise sum of the samples in this leaf; with count it gives the average color.
	 */
	private int[] data;
	
	public final int[] getData() {
		return data;
	}
	
	private void setData(int[] value) {
		data = value;
	}
	
	private int count;
	
	public final int getCount() {
		return count;
	}
	
	private void setCount(int value) {
		count = value;
	}
	
	/**
	 * Filled only on the root: insert adds the leaf reached, and reduce swaps removed children for
	 * their replacement.
	 */
	private ItemSet<TreeNode> leaves;
	
	public final ItemSet<TreeNode> getLeaves() {
		return leaves;
	}
	
	private void setLeaves(ItemSet<TreeNode> value) {
		leaves = value;
	}
	
	private TreeNode parent;
	
	public final TreeNode getParent() {
		return parent;
	}
	
	private void setParent(TreeNode value) {
		parent = value;
	}

	private TreeNode(boolean isRoot, boolean isLeaf, int nChildren, int numColors, boolean autoRed, boolean allowMerg, TreeNode pParent) {
		if (!isLeaf) {
			setChildren(new TreeNode[nChildren]);
		}
		setLeaves(new ItemSet<TreeNode>());
		setRoot(isRoot);
		setLeaf(isLeaf);
		setParent(pParent);
		capacity = numColors;
		autoReduce = autoRed;
		allowMerge = allowMerg;
	}
		
	public static TreeNode create(int nChildren, int numColors, boolean autoRed, boolean allowMerg) {
		return new TreeNode(true, false, nChildren, numColors, autoRed, allowMerg, null);
	}
	
	public final int[] addArrays(int[] a, int[] b) {
		int[] res = new int[a.length];
		for (int i = 0; i < res.length; i++) {
			res[i] = a[i] + b[i];
		}
		return res;
	}
	
	public final int[] divide(int[] a, int divider) {
		int[] divided = new int[a.length];
		for (int i = 0; i < a.length; i++) {
			divided[i] = a[i] / divider;
		}
		return divided;
	}
	
	/**
	 * Weighted squared distance; e.g. (10,20,30) against (0,0,0) gives 29.9 + 234.8 + 129.6 =
	 * 394.3.
	 */
	public final float distanceSquared(int[] p1, int[] p2) {
		float[] coefs = new float[] { 0.299f, 0.587f, 0.144f };
		float dist = 0;
		for (int i = 0; i < p1.length; i++) {
			dist += (coefs[i] * (p1[i] - p2[i]) * (p1[i] - p2[i]));
		}
		return dist;
	}
	
	public final void addData(int[] newData) {
		if (!isLeaf()) {
			throw new InvalidOperationException("Only leafs can contain data");
		}
		if (getData() == null) {
			setData(newData);
			setCount(1);
		} else {
			setData(addArrays(getData(), newData));
			setCount(getCount() + 1);
		}
	}
	
	public final void insert(byte[] bits, int[] dat) {
		if (!isRoot()) {
			throw new InvalidOperationException("Insertion can be applied only to root node");
		}
		TreeNode rover = this;
		int p = 0;
		// Descent stops at a node without children, so after a fold later samples stop at the
		// shallower merged leaf.
		while (p < bits.length && rover.getChildren() != null) {
			if (rover.getChildren()[bits[p] & 0xff] == null) {
				// The node at the last bit is made a leaf; new nodes take the root's fan-out but
				// capacity 0 and no auto-reduce.
				rover.getChildren()[bits[p] & 0xff] = new TreeNode(false, p == bits.length - 1, this.getChildren().length, 0, false, this.allowMerge, rover);
			}
			rover = rover.getChildren()[bits[p] & 0xff];
			p++;
		}
		rover.addData(dat);
		this.getLeaves().addItem(rover);
		if (autoReduce && capacity > 0 && capacity < this.getLeaves().getCount()) {
			this.reduce(capacity);
		}
	}
	
	public final void reduce(int numColors) {
		if (!isRoot()) {
			throw new InvalidOperationException("Reduction can be applied only to root node");
		}
		// Each round considers only parents whose children are all leaves and picks the one
		// holding the fewest samples, the first found winning ties.
		while (this.getLeaves().getCount() > numColors) {
			TreeNode deep = null;
			int min = Integer.MAX_VALUE;
			ItemList<TreeNode> parents = new ItemList<TreeNode>();
			for (Iterator<TreeNode> it = this.getLeaves().getIterator(); it.hasNext(); ) {
				TreeNode n = it.next();
				if (!parents.containsItem(n.getParent())) {
					parents.addItem(n.getParent());
				}
			}
			for (Iterator<TreeNode> it = parents.getIterator(); it.hasNext(); ) {
				TreeNode tn = it.next();
				int notEmpty = 0;
				for (TreeNode temp : tn.getChildren()) {
					if (temp != null && !temp.isLeaf() ) {
						notEmpty++;
					}
				}
				if (notEmpty > 0) {
					continue;
				}
				int sum = 0;
				for (TreeNode temp : tn.getChildren()) {
					if (temp != null) {
						sum += temp.getCount();
					}
				}
				if (min > sum) {						
					min = sum;
					deep = tn;
				}
			}
			if (deep == null) {
				return;
			}
			
			int notEmpty = 0;
			for (TreeNode temp : deep.getChildren()) {
				if (temp != null) {
					notEmpty++;
				}					
			}
			
			// Folding k children leaves leaves + 1 - k; it happens only if that is at least
			// numColors. With 9 leaves and 8 colors, 2 children fold to 8, while 3 would drop to
			// 7.
			if ((this.getLeaves().getCount() + 1) - notEmpty >= numColors) {
				ItemList<int[]> dats = new ItemList<int[]>();
				int cnt = 0;
				for (TreeNode temp : deep.getChildren()) {
					if (temp != null) {							
						dats.addItem(temp.getData());
						cnt += temp.getCount();
					}
				}
				int[] merged = dats.getItem(0);
				if (dats.size() > 1) {						
					for (int i = 1; i < dats.size(); i++) {							
						merged = addArrays(merged, dats.getItem(i));							
					}
				}
				for (int i = 0; i < deep.getChildren().length; i++) {
					if (deep.getChildren()[i] != null) {
						this.getLeaves().removeItem(deep.getChildren()[i]);
						deep.getChildren()[i] = null;
					}						
				}
				deep.setData(merged);
				deep.setCount(cnt);
				deep.setChildren(null);				
				deep.setLeaf(true);
				this.getLeaves().addItem(deep);
			} else {
				// Reached only when deep has three or more children, since two or fewer always
				// pass the fold test, so the first smallest and last largest children differ; each
				// merge removes one leaf.
				if(allowMerge) {
					//merge the least popular child into the most popular one
					int minCnt = Integer.MAX_VALUE;
					int minIndex = -1;
					int maxIndex = -1;
					int maxCnt = Integer.MIN_VALUE;
					for (int i = 0; i < deep.getChildren().length; i++) {
						if (deep.getChildren()[i] != null) {
							if (minCnt > deep.getChildren()[i].getCount()) {
								minCnt = deep.getChildren()[i].getCount();
								minIndex = i;
							}
							if (maxCnt <= deep.getChildren()[i].getCount()) {
								maxCnt = deep.getChildren()[i].getCount();
								maxIndex = i;
							}
						}						
					}
					deep.getChildren()[maxIndex].setCount(deep.getChildren()[maxIndex].getCount() + deep.getChildren()[minIndex].getCount());
					deep.getChildren()[maxIndex].setData(addArrays(deep.getChildren()[maxIndex].getData(),deep.getChildren()[minIndex].getData()));														
					this.getLeaves().removeItem(deep.getChildren()[minIndex]);					
					deep.getChildren()[minIndex] = null;
				}
				else{
					break;
				}
			}
		}
	}
	
	/**
	 * Returns the average of the first leaf on the path, or null if a child is missing or the bits
	 * run out first.
	 */
	public final int[] lookup(int[] bits) {
		int p = 0;
		TreeNode rover = this;
		while (p < bits.length && rover.getChildren() != null && rover.getChildren()[bits[p]] != null) {
			if (rover.getChildren()[bits[p]].isLeaf()) {
				return divide(rover.getChildren()[bits[p]].getData(), rover.getChildren()[bits[p]].getCount());
			}
			rover = rover.getChildren()[bits[p]];
			p++;
		}
		return null;
	}
	
	/**
	 * Scans the leaves set with a color triple (the parameter named bits); ties keep the earliest
	 * leaf, and an empty set gives null.
	 */
	public final int[] nearest(int[] bits) {
		TreeNode nearest = null;
		float minDist = Float.MAX_VALUE;
		for (Iterator<TreeNode> it = this.getLeaves().getIterator(); it.hasNext(); ) {
			TreeNode t = it.next();
			float dist = distanceSquared(bits, divide(t.getData(), t.getCount()));
			if (minDist > dist) {
				minDist = dist;
				nearest = t;
			}
		}
		if (nearest == null) {
			return null;
		}
		return divide(nearest.getData(), nearest.getCount());
	}
}
