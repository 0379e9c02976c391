/*
 * Per-node search state for PathCorrector: table index, tree depth, score set at expansion, error
 * metric set at evaluation, and whether the threshold was already raised there.
 */
package com.aspose.barcode.internal.correction;

class PathNode {
	private int score;
	private int position;
	private int depth;
	private boolean visited;
	private int errors;
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public int getDepth() {
		return depth;
	}
	public void setDepth(int depth) {
		this.depth = depth;
	}
	public boolean isVisited() {
		return visited;
	}
	public void setVisited(boolean visited) {
		this.visited = visited;
	}
	public int getErrors() {
		return errors;
	}
	public void setErrors(int errors) {
		this.errors = errors;
	}
}
