/*
 * Sorts map entries by their Int value in descending order.
 */
package com.tormeria.feature.device.viewModel

    internal class DialMarketViewModelGenerateHotWordsComparator<P> : Comparator<Map.Entry<*, Int>> {
        override fun compare(o: Map.Entry<*, Int>, o2: Map.Entry<*, Int>): Int {
            // The arguments are swapped to reverse the order, so entries with values 5 and 2 put
            // the 5 first.
            return compareValues(o2.value, o.value)
        }
    }
