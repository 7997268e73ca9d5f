/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package com.tormeria.feature.search

import com.tormeria.common.base.BaseViewModel

class WKAiSearchViewModel: BaseViewModel()
