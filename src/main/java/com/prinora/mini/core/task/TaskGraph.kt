package com.prinora.mini.core.task

/**
 * Directed graph of tasks: nodes maps each task to the tasks that follow it, in the order the
 * builder added them. An edge a -> b means b runs only after a has finished.
 */
class TaskGraph private constructor(
    val nodes: Map<Task<*>, List<Task<*>>>,
    private val incoming: Map<Task<*>, List<Task<*>>>
) {
    fun getOutgoingNodes(task: Task<*>): List<Task<*>>? = nodes[task]

    fun getIncomingNodes(task: Task<*>): List<Task<*>>? = incoming[task]

    fun findNodeByName(name: String): Task<*>? = nodes.keys.firstOrNull { it.name == name }

    class Builder {
        private val outgoing = LinkedHashMap<Task<*>, MutableList<Task<*>>>()
        private val incoming = LinkedHashMap<Task<*>, MutableList<Task<*>>>()

        fun addNode(task: Task<*>): Builder {
            outgoing.getOrPut(task) { mutableListOf() }
            incoming.getOrPut(task) { mutableListOf() }
            return this
        }

        fun addEdge(from: Task<*>, to: Task<*>): Builder {
            addNode(from)
            addNode(to)
            outgoing.getValue(from).add(to)
            incoming.getValue(to).add(from)
            return this
        }

        fun build(): TaskGraph = TaskGraph(outgoing, incoming)
    }
}
