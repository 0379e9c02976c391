/*
 * Recovers a byte sequence by searching a tree of candidate paths with a TrellisCoder. Each tree
 * level appends one of the coder's tables, so a path spells the concatenation of its tables.
 * Candidates are encoded and compared with the matching prefix of the received bytes. Children are
 * created lazily and ranked by score. The search advances or backtracks to the next-ranked sibling
 * against a threshold that rises on first visits and falls on retreats.
 */
package com.aspose.barcode.internal.correction;

import com.aspose.barcode.internal.structures.TreeNode;
import com.aspose.barcode.internal.convolution.TrellisCoder;
import com.aspose.barcode.internal.collections.FastList;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.imaging.SequenceMetrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PathCorrector  implements Corrector {
	private TrellisCoder layout;
    /**
     * Node whose bytes were last encoded and handed to layout.init; expandNode continues from the
     * coder's state only for children of this node.
     */
    private TreeNode<PathNode> bestPath;
    /**
     * Counts encodings made by correct and expandNode. It is never reset, so maxIterations bounds
     * the total across all calls on one instance.
     */
    private int iterations = 0;

	public PathCorrector(TrellisCoder layout) {
	    this.layout = layout;
        this.bestPath = null;
    }

    @Override
    public void trim(FastList<Byte> decoded) {
        if (decoded == null) { 
	        return;
        }

        // Drops trailing bytes until the size is a multiple of layout.getDepth(); with depth 4, a
        // list of 10 keeps 8. A null list is ignored.
        int clearSize = decoded.size();
        while (clearSize % layout.getDepth() != 0){ 
	        clearSize--;
        }
        decoded.removeRange(clearSize, decoded.size());
    }

	// Tree search: advances while the path metric stays at or above the threshold,
	// otherwise backs up to a parent and tries its next best child.
	@Override
	public FastList<Byte> correct(List<Byte> received, int maxIterations) {
		int minScore = 0;
		List<List<Byte>> tables = layout.getTables();
		// Reverses the list getTables returns, so a node's position indexes this reversed order.
		Collections.reverse(tables);
		TreeNode<PathNode> tree = new TreeNode<PathNode>();
		tree.setValue(new PathNode());
        tree.getValue().setDepth(0);
        tree.getValue().setPosition(0);

        TreeNode<PathNode> current = tree;
        TreeNode<PathNode> choice = null;

		search:
		while (iterations <= maxIterations) {
			List<Byte> currentBytes = new ArrayList<Byte>();
			// Prefix compared at this level, layout.getDepth() bytes per level; depth 1 with 4
			// bytes per level takes 8 received bytes.
			for (int i = 0; i < (current.getValue().getDepth() + 1) * layout.getDepth(); i++){
				currentBytes.add(received.get(i));
			}

			// A sibling chosen while backtracking is tried first and consumed; otherwise the
			// best-scoring child of current is taken.
			TreeNode<PathNode> target = choice;
			if (target == null) {
				target = this.selectBest(current, tables, currentBytes);			} else { 
				choice = null;
			}

			FastList<Byte> bytes = this.buildBytes(tables, target);
			List<Byte> encoded = layout.encodeFromStart(bytes);
			iterations++;
            this.bestPath = target;

			layout.init(bytes, encoded);

			// The candidate's encoding is measured against the prefix. A result at or above
			// minScore advances the search, and one below it backtracks.
			int errors = SequenceMetrics.metric(encoded, currentBytes, layout.getDataLength());
			target.getValue().setErrors(errors);
			if (errors >= minScore) {
				current = target;
				// Stops once the path covers all received bytes; 8 received bytes at 4 per level
				// finish at depth 2.
				if (received.size() <= current.getValue().getDepth() * layout.getDepth())
                {
                    return buildBytes(tables, current);
                }

                // The threshold rises by one code length only on the first arrival at a node, so
                // returning to it after a retreat does not raise it again.
                if (!current.getValue().isVisited())
                {
                    current.getValue().setVisited(true);
                    minScore += layout.getCodeLength();
                }
		    } else {
			    // Climbs while the parent still met the threshold. At each level, a sibling ranked
			    // after the node just left (higher score, or equal score at a later position)
			    // becomes the next target.
			    while (current.getParent() != null
					    && current.getParent().getValue().getErrors() >= minScore) {
				    TreeNode<PathNode> target2 = current;
				    current = current.getParent();
				    boolean best = true;

                    for (TreeNode<PathNode> item : current.getChildren())
                    {
                        if (item.getValue().getScore() < target2.getValue().getScore()
                            || (item.getValue().getScore() == target2.getValue().getScore() &&
                                item.getValue().getPosition() <=
                                target2.getValue().getPosition()))
                        {
                            continue;
                        }

                        best = false;
                        break;
                    }

                    if (!best)
                    {
                        choice = this.findSibling(
                            current,
                            target2,
                            tables,
                            currentBytes);
                        continue search;
                    }
                }

                // No untried sibling was found on the way up, so the threshold drops and the
                // search retries from current.
                minScore -= layout.getCodeLength();
            }
        }

        // Reached only once the shared iteration budget is spent.
        return null;
    }

    /**
     * Returns the child with the lowest score, keeping the earliest on ties; scores 3, 1, 1 pick
     * index 1. A child is built only when its index equals the current child count, so children
     * stay in table order and child i is the node for table i.
     */
    private TreeNode<PathNode> selectBest(TreeNode<PathNode> current,
									   List<List<Byte>> tables, List<Byte> received) {
		TreeNode<PathNode> bestChild = null;
		float bestScore = 0;
		for (int i = 0; i < tables.size(); i++) {
			TreeNode<PathNode> target = null;
			if (i == current.getChildren().size()) {
				target = this.expandNode(current, tables, received, i);
            } else { 
            	target = current.getChildren().itemAt(i);
            }
 
            if (i == 0) {
				bestChild = target;
				bestScore = target.getValue().getScore();
			}
 
            if (target.getValue().getScore() >= bestScore) {
				continue;
			}
 
            bestChild = target;
			bestScore = target.getValue().getScore();
		}
 
        return bestChild;
	}
 
    /**
     * Returns the next child in score order after old. It skips old itself, lower scores, and
     * equal scores at an earlier position, then takes the lowest remaining score, earliest first.
     * Returns null if none remain.
     */
    private TreeNode<PathNode> findSibling(TreeNode<PathNode> current,
                                        TreeNode<PathNode> old, List<List<Byte>> tables,
                                        List<Byte> received)
    {
        TreeNode<PathNode> bestChild = null;
        float bestScore = 0;
        boolean first = true;
        for (int i = 0; i < tables.size(); i++)
        {
            TreeNode<PathNode> target = null;
            if (i == current.getChildren().size())
                target = this.expandNode(current, tables, received, i);
            else
                target = current.getChildren().itemAt(i);

            if ((target.getValue().getScore() == old.getValue().getScore()
                && target.getValue().getPosition() <
                old.getValue().getPosition())
                || target.getValue().getScore() < old.getValue().getScore()
                || target == old)
            {
                continue;
            }

            if (first)
            {
                bestChild = target;
                bestScore = target.getValue().getScore();
            }

            first = false;

            if (target.getValue().getScore() >= bestScore)
                continue;

            bestChild = target;
            bestScore = target.getValue().getScore();
        }

        return bestChild;
    }

    /**
     * Adds a child for table index position one level below parent, encodes its whole path, and
     * stores the distance to the received prefix as its score. Children of bestPath use
     * encodeWithTail; other paths are encoded from the start and bestPath is cleared. Each
     * encoding counts toward iterations.
     */
    private TreeNode<PathNode> expandNode(TreeNode<PathNode> parent,
                                       List<List<Byte>> tables, List<Byte> received, int position) {
    	List<Byte> coded;
 
        TreeNode<PathNode> best = parent.addChild(new PathNode());
        best.getValue().setDepth(parent.getValue().getDepth() + 1);
        best.getValue().setPosition(position);
        FastList<Byte> partial = this.buildBytes(tables, best);

        if (this.bestPath != null && parent == this.bestPath) {
            coded = layout.encodeWithTail(partial);
            iterations++;
        } else { 
            coded = layout.encodeFromStart(partial);
            iterations++;
            this.bestPath = null;
        }
 
        best.getValue().setScore(SequenceMetrics.distance(received, coded, coded.size()));
        return best;
    }

	/**
	 * Concatenates the tables along the path from below the root down to top, in root-to-top
	 * order; the root contributes nothing. Example: root, then position 2, then position 0 gives
	 * tables[2] followed by tables[0]. A null top or the root itself yields an empty list.
	 */
	private FastList<Byte> buildBytes(List<List<Byte>> tables, TreeNode<PathNode> top) {
		ItemList<Byte> totalResult = new ItemList<Byte>();
 
        if (top != null && top.getParent() != null) {
            totalResult.setCapacity(top.getValue().getPosition() * layout.getDepth());
            totalResult.addRange(ItemList.wrap(tables.get(top.getValue().getPosition())));
 
            while (top.getParent().getParent() != null) {
                totalResult.insertRange(0,
					ItemList.wrap(tables.get(top
							.getParent().getValue().getPosition())));
			  	top = top.getParent();
	        }
	    }

		return new FastList<Byte>(totalResult);
	}
}
