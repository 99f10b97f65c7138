package ui.draganddrop.node

import app.ui2.isPointInsideNode
import dragdrop.DragAndDropEvent
import graphics.drawing.DragAndDropModifierNode
import graphics.drawing.TraversableNode
import graphics.drawing.traverseDescendants
import input.position
import modifier.Modifier

internal class DragAndDropTargetNode : Modifier.Node(), DragAndDropModifierNode, TraversableNode {
    override val traverseKey: Any get() = DragAndDropTraverseKey

    private var child: DragAndDropTargetNode? = null
    private var sibling: DragAndDropTargetNode? = null

    internal var timestamp: Long = 0

    override fun onTimestamp(timestamp: Long) {
        this.timestamp = timestamp
    }

    /**
     * Links to other nodes are dropped so a detached node holds no targets.
     */
    override fun onDetach() {
        child = null
        sibling = null
    }

    /**
     * Goes to the child when one is set, otherwise to the sibling; false when neither exists.
     */
    fun dispatchDragStarted(event: DragAndDropEvent): Boolean {
        if (child == null) {
            return sibling?.dispatchDragStarted(event) == true
        }
        return child!!.dispatchDragStarted(event)
    }

    /**
     * Only one path gets the event: the sibling when present, otherwise the child.
     */
    fun dispatchDragEntered(event: DragAndDropEvent) {
        if (sibling == null) {
            child?.dispatchDragEntered(event)
        } else {
            sibling!!.dispatchDragEntered(event)
        }
    }

    fun dispatchDragMoved(event: DragAndDropEvent) {
        // keep the current child while the event is still inside it
        val prevChild = if (child != null && isPointInsideNode(child!!, event.position())) {
            child
        } else {
            // find the descendant that is now hit
            var nextChild: TraversableNode? = null
            // Descendants are searched only while attached; a detached node finds no new child.
            if (node.isAttached) {
                traverseDescendants(this) {
                    // The first hit in traversal order wins; later matching nodes are ignored.
                    if (nextChild == null && it is DragAndDropTargetNode && isPointInsideNode(it, event.position())) {
                        nextChild = it
                    }
                }
            }
            nextChild as DragAndDropTargetNode?
        }

        if (prevChild != null && child == null) {
            // I'm now on top of prevChild -> this is dragEnter and dragMoved
            prevChild.dispatchDragEntered(event)
            // Entered goes first, so the new target sees its enter before any move.
            prevChild.dispatchDragMoved(event)
            // exit the sibling now that prevChild was entered
            sibling?.dispatchDragExited(event)
        } else if (prevChild == null && child != null) {
            // left the child: the sibling (if any) gets dragEntered and dragMoved, the child gets dragExited
            sibling?.run {
                dispatchDragEntered(event)
                dispatchDragMoved(event)
            }
            // The old child is exited after the sibling has been entered and moved.
            child!!.dispatchDragExited(event)
        } else if (prevChild != child) {
            // Here we exit child and enter/move prevChild
            prevChild?.run {
                dispatchDragEntered(event)
                dispatchDragMoved(event)
            }
            child?.dispatchDragExited(event)
        } else {
            // child == prevChild, or they are both null
            if (prevChild != null) {
                prevChild.dispatchDragMoved(event)
            } else {
                sibling?.dispatchDragMoved(event)
            }
        }
        // The hit node is stored so the next move can tell enter, exit and plain moves apart.
        child = prevChild
    }

    fun dispatchDragExited(event: DragAndDropEvent) {
        // dispatch drag exited to both children and siblings. No harm if Did not enter
        sibling?.dispatchDragExited(event)
        child?.dispatchDragExited(event)
        // Cleared so that a later move onto any node counts as a fresh enter.
        child = null
    }

    /**
     * Like entered, this goes to the sibling when present, otherwise to the child.
     */
    fun dispatchDragEnded(event: DragAndDropEvent) {
        if (sibling == null) {
            child?.dispatchDragEnded(event)
        } else {
            sibling!!.dispatchDragEnded(event)
        }
    }
}
