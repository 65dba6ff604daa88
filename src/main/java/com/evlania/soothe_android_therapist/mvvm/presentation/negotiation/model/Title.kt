/*
 * Title and subtitle strings; subtitle is declared first, so positional arguments and component1
 * give subtitle.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.negotiation.model

data class Title(
    val subtitle: String,
    val title: String
)
