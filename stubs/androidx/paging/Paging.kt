// Stand-in for AndroidX Paging 3 (androidx.paging, not served by this registry): a pager that loads the
// first page from its source and hands it out as PagingData; written from the app's calls.
package androidx.paging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** How pages are loaded: their size, and the size of the first load. */
class PagingConfig(
    val pageSize: Int,
    val enablePlaceholders: Boolean = true,
    val initialLoadSize: Int = pageSize * 3,
)

/** Loads pages of values keyed by Key. */
abstract class PagingSource<Key : Any, Value : Any> {

    /** What to load: the page's key (null for the first) and how many values. */
    class LoadParams<Key : Any>(val key: Key?, val loadSize: Int)

    sealed class LoadResult<Key : Any, Value : Any> {
        data class Page<Key : Any, Value : Any>(
            val data: List<Value>,
            val prevKey: Key?,
            val nextKey: Key?,
        ) : LoadResult<Key, Value>()

        data class Error<Key : Any, Value : Any>(val throwable: Throwable) : LoadResult<Key, Value>()
    }

    abstract suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value>

    /** The key to reload from after an invalidation. */
    abstract fun getRefreshKey(state: PagingState<Key, Value>): Key?
}

/** The pages loaded so far and the position last read. */
class PagingState<Key : Any, Value : Any>(
    val pages: List<PagingSource.LoadResult.Page<Key, Value>>,
    val anchorPosition: Int?,
) {
    /** The page holding the value at position, or the nearest page. */
    fun closestPageToPosition(position: Int): PagingSource.LoadResult.Page<Key, Value>? {
        if (pages.isEmpty()) return null
        var index = position
        for (page in pages) {
            if (index < page.data.size) return page
            index -= page.data.size
        }
        return pages.last()
    }
}

/** The values loaded, as the pager hands them out. */
class PagingData<T : Any> internal constructor(internal val items: List<T>, internal val error: Throwable?) {
    companion object {
        fun <T : Any> empty(): PagingData<T> = PagingData(emptyList(), null)

        fun <T : Any> from(data: List<T>): PagingData<T> = PagingData(data, null)
    }
}

/** The same values, each transformed. */
fun <T : Any, R : Any> PagingData<T>.map(transform: (T) -> R): PagingData<R> =
    PagingData(items.map(transform), error)

/** Loads the first page of a fresh source and hands it out. */
class Pager<Key : Any, Value : Any>(
    val config: PagingConfig,
    val initialKey: Key? = null,
    val pagingSourceFactory: () -> PagingSource<Key, Value>,
) {
    val flow: Flow<PagingData<Value>> = flow {
        val source = pagingSourceFactory()
        when (val result = source.load(PagingSource.LoadParams(initialKey, config.initialLoadSize))) {
            is PagingSource.LoadResult.Page -> emit(PagingData(result.data, null))
            is PagingSource.LoadResult.Error -> emit(PagingData(emptyList(), result.throwable))
        }
    }
}
