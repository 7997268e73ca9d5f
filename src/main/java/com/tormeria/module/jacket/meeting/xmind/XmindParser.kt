/*
 * Reads an XMind zip, parses its content.xml entry with DOM, and builds an XmindNode tree from the
 * first sheet's first topic. parse finds that root topic, and parseTopic then recurses through
 * each topic's children/topics elements. findDirectChildByTag keeps each lookup to one level, so
 * nested topics are not taken at the wrong depth. A missing entry or element, or any thrown
 * exception, gives null rather than a partial tree.
 */
package com.tormeria.module.jacket.meeting.xmind

import java.io.File
import java.util.zip.ZipFile

import javax.xml.parsers.DocumentBuilderFactory

import org.w3c.dom.Element
import org.w3c.dom.Node

object XmindParser {
    fun parse(file: File): XmindNode? {
        if (!file.exists() || !file.isFile) return null

        try {
            // use closes the zip and the inner stream even when a return null leaves the lambdas
            // early.
            ZipFile(file).use { zip ->
                val contentEntry = zip.getEntry("content.xml") ?: return null
                zip.getInputStream(contentEntry).use { inputStream ->
                    val factory = DocumentBuilderFactory.newInstance()
                    // Block DOCTYPE / entity expansion; ignore parsers that don't support the feature
                    factory.isExpandEntityReferences = false
                    runCatching { factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true) }
                    val builder = factory.newDocumentBuilder()
                    val doc = builder.parse(inputStream)
                    doc.documentElement.normalize()

                    val sheets = doc.getElementsByTagName("sheet")
                    if (sheets.length == 0) return null
                    val firstSheet = sheets.item(0) as? Element ?: return null

                    // getElementsByTagName searches all descendants in document order, so item(0)
                    // is the first topic anywhere inside the first sheet.
                    val topics = firstSheet.getElementsByTagName("topic")
                    if (topics.length == 0) return null
                    val rootElement = topics.item(0) as? Element ?: return null

                    return parseTopic(rootElement)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    private fun parseTopic(topicElement: Element): XmindNode {
        // A topic with no direct title element gets an empty title instead of failing.
        val title = findDirectChildByTag(topicElement, "title")?.textContent ?: ""

        val children = mutableListOf<XmindNode>()
        val childrenElement = findDirectChildByTag(topicElement, "children")
        if (childrenElement != null) {
            // 获取 <children> 下的第一个 <topics> 节点
            val topicsElement = findDirectChildByTag(childrenElement, "topics")
            if (topicsElement != null) {
                // 直接遍历 <topics> 的子节点，筛选 <topic>
                val childNodes = topicsElement.childNodes
                // Only element children named topic count, so whitespace text nodes and other
                // elements are skipped and the children keep their document order.
                for (i in 0 until childNodes.length) {
                    val node = childNodes.item(i)
                    if (node.nodeType == Node.ELEMENT_NODE && node.nodeName == "topic") {
                        children.add(parseTopic(node as Element))
                    }
                }
            }
        }

        return XmindNode(title, children)
    }

    /**
     * Returns the first direct element child with the given name, or null; unlike
     * getElementsByTagName, it never searches deeper descendants.
     */
    private fun findDirectChildByTag(parent: Element, tagName: String): Element? {
        val nodeList = parent.childNodes
        for (i in 0 until nodeList.length) {
            val node = nodeList.item(i)
            if (node.nodeType == Node.ELEMENT_NODE && node.nodeName == tagName) {
                return node as Element
            }
        }
        return null
    }

}
