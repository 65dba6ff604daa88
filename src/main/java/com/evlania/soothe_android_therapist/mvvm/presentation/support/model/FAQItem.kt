/*
 * Holds the title and answer text of one FAQ entry.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.support.model

data class FAQItem(var title: String, var description: String)
