/*
 * Finds the lowest-weight route between two nodes joined by PairRecord links. findPath runs a
 * depth-first search that lists every path without repeated nodes from start to target, collects
 * each into results, and returns the one with the smallest total weight. results and workPath are
 * reused across calls and reset at the start of each search. The node list filled by addNode is
 * only used for lookups by number.
 */
package unnamed;

import java.util.Vector;

public final class PathFinder {
    private Vector nodes = new Vector();
    private Vector results = new Vector();
    private WeightedList workPath = new WeightedList();

    public final void clear() {
        this.nodes.removeAllElements();
    }

    public final void addNode(Node node) {
        this.nodes.addElement(node);
    }

    /**
     * Linear scan that returns the first node with that number, or null.
     */
    public final Node getNode(int number) {
        Node node;
        for (int i = 0; i < this.nodes.size(); ++i) {
            if ((node = (Node) this.nodes.elementAt(i)).getNumber() == number) {
                return node;
            }
        }

        return null;
    }

    public final WeightedList findPath(Node start, Node target) {
        // When start and target share a number, the result is a new one-node list with weight 0,
        // and no search runs.
        if (start.getNumber() == target.getNumber()) {
            WeightedList single = new WeightedList();
            single.add(start, 0);
            return single;
        }
        this.results.removeAllElements();
        this.workPath.items.removeAllElements();
        this.workPath.totalWeight = 0;
        this.workPath.add(start, 0);
        this.expand(start, target, this.results, this.workPath);
        Vector found;
        if ((found = this.results).size() == 0) {
            // No path reaches the target.
            return null;
        } else {
            // The strict < keeps the first of several equal weights. Weights 7, 5, 5 select index
            // 1.
            int best = Integer.MAX_VALUE;
            int bestIndex = 0;

            for (int i = 0; i < found.size(); ++i) {
                WeightedList path = (WeightedList) found.elementAt(i);
                if (path.totalWeight < best) {
                    best = path.totalWeight;
                    bestIndex = i;
                }
            }

            return (WeightedList) found.elementAt(bestIndex);
        }
    }

    private void expand(Node node, Node target, Vector found, WeightedList path) {
        WeightedList copy;
        // Each link is tried at both ends. The end that is the current node is already in the
        // path, so only the other end is followed, unless it is the target.
        for (int i = 0; i < node.getLinks().size(); ++i) {
            PairRecord link;
            if ((link = (PairRecord) node.getLinks().elementAt(i)).getPrimary().equals(target)) {
                (copy = copyPath(path)).add(link.getPrimary(), link.getDistance());
                found.addElement(copy);
            } else if (!path.items.contains(link.getPrimary())) {
                (copy = copyPath(path)).add(link.getPrimary(), link.getDistance());
                this.expand(link.getPrimary(), target, found, copy);
            }

            if (link.getSecondary().equals(target)) {
                (copy = copyPath(path)).add(link.getSecondary(), link.getDistance());
                found.addElement(copy);
            } else if (!path.items.contains(link.getSecondary())) {
                (copy = copyPath(path)).add(link.getSecondary(), link.getDistance());
                this.expand(link.getSecondary(), target, found, copy);
            }
        }

    }

    /**
     * Copies only the list: the new Vector holds the same Node objects, along with the same total
     * weight.
     */
    private static WeightedList copyPath(WeightedList source) {
        WeightedList copy = new WeightedList();

        for (int i = 0; i < source.items.size(); ++i) {
            copy.items.addElement(source.items.elementAt(i));
        }

        copy.totalWeight = source.totalWeight;
        return copy;
    }
}
