/*
 * Wraps a W3C DOM Element as a DomNode, keeping it public.
 */
package app.ui.dom

import dom.DomNode
import org.w3c.dom.Element

class ElementHolder(val element: Element) : DomNode(element)
