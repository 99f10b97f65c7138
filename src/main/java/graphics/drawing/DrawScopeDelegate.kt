/*
 * Adapts a CanvasDrawScope into a DrawScope and ContentDrawScope for modifier draw nodes, with
 * most drawing and unit members forwarding to the wrapped canvasDrawScope. drawWithNode binds the
 * scope to a node's canvas, size, coordinator and graphics layer, records the node in currentNode,
 * runs its draw and then restores the previous binding. drawContent uses currentNode to find what
 * lies beneath it: either the next draw node in the modifier chain or, when none is left, the
 * node's coordinator. It therefore works only while drawWithNode is running. drawRoundRect unpacks
 * packed Long geometry itself and draws straight on the canvas.
 */
package graphics.drawing

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.pop
import androidx.compose.ui.node.requireCoordinator
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.toSize
import app.core.text.Utils

public class DrawScopeDelegate : DrawScope, ContentDrawScope {
    /**
     * Holds the node being drawn. drawWithNode sets it and drawContent reads it, throwing when it
     * is null.
     */
    var currentNode: DrawModifierNode? = null

    /**
     * Holds all drawing state. drawWithNode swaps its drawContext fields for each node.
     */
    val canvasDrawScope = CanvasDrawScope()

    override val drawContext: DrawContext
        get() = canvasDrawScope.drawContext

    override val density: Float
        get() = canvasDrawScope.density

    override val fontScale: Float
        get() = canvasDrawScope.fontScale

    override val layoutDirection: LayoutDirection
        get() = canvasDrawScope.drawParams.layoutDirection

    /**
     * Computed directly as density times value. For example, density 2 and value 8 give 16.
     */
    override fun t(value: Float): Float {
        return canvasDrawScope.density * value
    }

    /**
     * This member and the other one- and two-letter members below, except n0, pass their arguments
     * to canvasDrawScope unchanged.
     */
    override fun I(value: Long): Float {
        return canvasDrawScope.I(value)
    }

    override fun G(value: Long): Int {
        return canvasDrawScope.G(value)
    }

    override fun N(value: Float): Int {
        return canvasDrawScope.N(value)
    }

    override fun b0(value: Long): Float {
        return canvasDrawScope.b0(value)
    }

    override fun r(value: Long): Long {
        return canvasDrawScope.r(value)
    }

    override fun Y(value: Long): Long {
        return canvasDrawScope.Y(value)
    }

    /**
     * Divides by density, the inverse of t, so density 2 turns 16 back into 8. A density of 0
     * gives Infinity or NaN.
     */
    override fun n0(value: Float): Float {
        return value / canvasDrawScope.density
    }

    override fun l0(value: Int): Float {
        return canvasDrawScope.l0(value)
    }

    override fun i0(value: Float): Long {
        return canvasDrawScope.i0(value)
    }

    override fun T(): Long {
        return canvasDrawScope.T()
    }

    override fun b(): Long {
        return canvasDrawScope.b()
    }

    override fun O(
        color: Long,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        style: DrawStyle,
    ) {
        canvasDrawScope.O(color, topLeft, size, cornerRadius, style)
    }

    override fun M(
        color: Long,
        startAngle: Float,
        sweepAngle: Float,
        useCenter: Boolean,
        topLeft: Long,
        size: Long,
        style: DrawStyle,
        blendMode: Int,
    ) {
        canvasDrawScope.M(color, startAngle, sweepAngle, useCenter, topLeft, size, style, blendMode)
    }

    override fun p(value: Float): Long {
        return canvasDrawScope.p(value)
    }

    /**
     * Draws the next draw node below [currentNode], or the coordinator below it when there is none.
     */
    override fun drawContent() {
        // The canvas is read before any nested drawWithNode call changes drawContext, so every
        // branch below draws on the canvas this node was given.
        val canvas = canvasDrawScope.drawContext.canvas
        // currentNode is null outside drawWithNode, for example when a captured scope calls
        // drawContent later, and that case throws.
        val drawNode = currentNode
            ?: throw Utils.fail(
                "Attempting to drawContent for a `null` node. This usually means that a call to ContentDrawScope#drawContent() has been captured inside a lambda, and is being invoked outside of the draw pass. Capturing the scope this way is unsupported - if you are trying to record drawContent with graphicsLayer.record(), make sure you are using the GraphicsLayer#record function within DrawScope, instead of the member function on GraphicsLayer."
            )
        // Look for the next draw node (kind 4) before the next layout node (kind 2).
        var nextDrawNode: Modifier.Node? = null
        var child = drawNode.node.child
        // The aggregate kind set of the first child shows whether any node further down carries
        // bit 4; if none does, the walk is skipped. The walk stops at the first child with bit 2
        // set, so a draw node past that point is never chosen here.
        if (child != null && (child.aggregateChildKindSet and 4) != 0) {
            while (child != null && (child.kindSet and 2) == 0) {
                if ((child.kindSet and 4) != 0) {
                    nextDrawNode = child
                    break
                }
                child = child.child
            }
        }
        if (nextDrawNode != null) {
            var element: Modifier.Node? = nextDrawNode
            var copiedBuffer: MutableVector<Modifier.Node>? = null
            // Draws nextDrawNode, expanding delegating nodes into their delegates that carry bit
            // 4, until no element remains.
            while (element != null) {
                if (element is DrawModifierNode) {
                    val layer = canvasDrawScope.drawContext.graphicsLayer
                    val wrapper = element.requireCoordinator(Nodes.Draw)
                    val size = wrapper.size.toSize()
                    val layoutNode = wrapper.layoutNode
                    // Hands the node, its coordinator's size and the current layer to the owner's
                    // shared draw scope.
                    layoutNode.requireOwner().sharedDrawScope.drawWithNode(canvas, size, wrapper, element, layer)
                } else if ((element.kindSet and 4) != 0 && element is DelegatingNode) {
                    // Scans the delegate chain starting at k. Example: if delegates A and B both
                    // carry bit 4, A first becomes element; on reaching B, both A and B go into
                    // copiedBuffer and element is cleared. If only A matches, element becomes A
                    // and the loop continues to draw it.
                    var delegate = element.k
                    var count = 0
                    while (delegate != null) {
                        if ((delegate.kindSet and 4) != 0) {
                            count++
                            if (count == 1) {
                                element = delegate
                            } else {
                                // The buffer is created only when a second matching delegate
                                // appears, with room for 16 entries.
                                if (copiedBuffer == null) {
                                    copiedBuffer = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                }
                                if (element != null) {
                                    copiedBuffer.add(element)
                                    element = null
                                }
                                copiedBuffer.add(delegate)
                            }
                        }
                        delegate = delegate.child
                    }
                    if (count == 1) {
                        continue
                    }
                }
                element = copiedBuffer.pop()
            }
            return
        }
        // With no draw node below, drawing moves to a coordinator. If U0() of this node's
        // coordinator is the node itself, the coordinator in w is used instead, and w must be
        // non-null.
        var outer = drawNode.requireCoordinator(Nodes.Draw)
        if (outer.U0() === drawNode.node) {
            outer = outer.w!!
        }
        // j1 receives the same canvas and the current graphics layer.
        outer.j1(canvas, canvasDrawScope.drawContext.graphicsLayer)
    }

    /**
     * Draws [drawNode] with this scope temporarily bound to [canvas], [size], [coordinator] and [layer].
     */
    fun drawWithNode(
        canvas: Canvas,
        size: Long,
        coordinator: NodeCoordinator,
        drawNode: DrawModifierNode,
        layer: GraphicsLayer?,
    ) {
        // The previous node and context values are kept so that nested calls, one node drawing
        // inside another, restore the outer binding when they return.
        val previousNode = currentNode
        currentNode = drawNode
        val layoutDirection = coordinator.layoutNode.layoutDirection
        val drawContext = canvasDrawScope.drawContext
        val previousDensity = drawContext.density
        val previousLayoutDirection = drawContext.layoutDirection
        val previousCanvas = drawContext.canvas
        val previousSize = drawContext.size
        val previousLayer = drawContext.graphicsLayer
        // The coordinator itself is assigned as the density.
        drawContext.density = coordinator
        drawContext.layoutDirection = layoutDirection
        drawContext.canvas = canvas
        drawContext.size = size
        drawContext.graphicsLayer = layer
        // Calling save before draw and restore in finally undoes any canvas transforms or clips
        // the node leaves behind, even if draw throws.
        canvas.save()
        try {
            drawNode.draw(this)
        } finally {
            canvas.restore()
            drawContext.density = previousDensity
            drawContext.layoutDirection = previousLayoutDirection
            drawContext.canvas = previousCanvas
            drawContext.size = previousSize
            drawContext.graphicsLayer = previousLayer
        }
        currentNode = previousNode
    }

    override fun y(
        color: Long,
        radius: Float,
        center: Long,
        alpha: Float,
        style: DrawStyle,
        blendMode: Int,
    ) {
        canvasDrawScope.y(color, radius, center, alpha, style, blendMode)
    }

    override fun z(
        color: Long,
        start: Long,
        end: Long,
        strokeWidth: Float,
        cap: Int,
        pathEffect: p0.h_2,
        blendMode: Int,
    ) {
        canvasDrawScope.z(color, start, end, strokeWidth, cap, pathEffect, blendMode)
    }

    override fun f(image: p0.g_2, topLeft: Long, style: DrawStyle) {
        canvasDrawScope.f(image, topLeft, style)
    }

    override fun q0(brush: Brush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle, blendMode: Int) {
        canvasDrawScope.q0(brush, topLeft, size, alpha, style, blendMode)
    }

    override fun h0(path: Path, brush: Brush, alpha: Float, style: DrawStyle, blendMode: Int) {
        canvasDrawScope.h0(path, brush, alpha, style, blendMode)
    }

    override fun Z(
        image: p0.e_2,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        alpha: Float,
        colorFilter: p0.q_2,
        filterQuality: Int,
    ) {
        canvasDrawScope.Z(image, srcOffset, srcSize, dstOffset, alpha, colorFilter, filterQuality)
    }

    override fun e0(color: Long, topLeft: Long, size: Long, alpha: Float, blendMode: Int) {
        canvasDrawScope.e0(color, topLeft, size, alpha, blendMode)
    }

    fun drawRoundRect(
        brush: Brush,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        alpha: Float,
        style: DrawStyle
    ) {
        // Reads the canvas from drawParams and draws on it directly, rather than through a
        // canvasDrawScope draw call.
        val canvas = canvasDrawScope.drawParams.canvas
        // Each Long packs two floats: the high 32 bits hold the first, and the low 32 bits, masked
        // by 4294967295L, hold the second. Example: topLeft holding 10f and 20f with size holding
        // 30f and 40f gives a rectangle from (10, 20) to (40, 60).
        val left = java.lang.Float.intBitsToFloat((topLeft shr 32).toInt())
        val top = java.lang.Float.intBitsToFloat((topLeft and 4294967295L).toInt())
        // Right and bottom add the size to the top-left, and cornerRadius splits the same way into
        // horizontal and vertical radii. The paint comes from canvasDrawScope.d.
        canvas.drawRoundRect(
            left,
            top,
            left + java.lang.Float.intBitsToFloat((size shr 32).toInt()),
            top + java.lang.Float.intBitsToFloat((size and 4294967295L).toInt()),
            java.lang.Float.intBitsToFloat((cornerRadius shr 32).toInt()),
            java.lang.Float.intBitsToFloat((cornerRadius and 4294967295L).toInt()),
            canvasDrawScope.d(brush, style, alpha, null, 3, 1)
        )
    }
}
