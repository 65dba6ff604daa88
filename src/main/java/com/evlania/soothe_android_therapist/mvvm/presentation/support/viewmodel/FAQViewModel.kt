/*
 * Builds the list of frequently asked questions for a support screen and publishes it to observers
 * through LiveData. prepareFAQItemList reads eight question and answer string pairs from the
 * application's resources and wraps each pair in an FAQItem, in order one to eight. It then sets
 * the whole list as the observable value. Observers obtained through getFAQItemList see nothing
 * until prepareFAQItemList has run at least once.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.support.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evlania.soothe_android_therapist.SootheApplication
import com.evlania.soothe_android_therapist.mvvm.presentation.support.model.FAQItem
import com.evlania.soothe_android_therapist.mvvm.repository.database.SootheLocalDatabase

/**
 * Constructed with a SootheLocalDatabase, so whatever creates this ViewModel must supply one.
 */
class FAQViewModel(
    private val sootheLocalDatabase: SootheLocalDatabase
) : ViewModel() {

    // Observable object: FAQItemList
    var itemListObservable = MutableLiveData<ArrayList<FAQItem>>()
    /**
     * Returns the same MutableLiveData instance typed as read-only LiveData, so callers can
     * observe it but cannot post values through this reference. Its value stays null until
     * prepareFAQItemList runs.
     */
    fun getFAQItemList() : LiveData<ArrayList<FAQItem>> {
        return itemListObservable
    }

    /**
     * Each call builds a new list and replaces the value, so observers are notified again even
     * when the content has not changed. The value is assigned directly rather than posted, so this
     * must be called on the main thread.
     */
    fun prepareFAQItemList() {
        val itemList : ArrayList<FAQItem> = ArrayList()
        // Strings are resolved through the application context when this runs, so the text follows
        // that context's current configuration, such as its locale.
        val questionTitle1 = SootheApplication.getAppContext().resources.getString(com.evlania.soothe_android_therapist.R.string.faq_question_1)
        val questionAnswer1 = SootheApplication.getAppContext().resources.getString(com.evlania.soothe_android_therapist.R.string.faq_answer_1)
        val questionItem1 = FAQItem(questionTitle1, questionAnswer1)
        itemList.add(questionItem1)
        val questionTitle2 = SootheApplication.getAppContext().resources.getString(com.evlania.soothe_android_therapist.R.string.faq_question_2)
        val questionAnswer2 = SootheApplication.getAppContext().resources.getString(com.evlania.soothe_android_therapist.R.string.faq_answer_2)
        val questionItem2 = FAQItem(questionTitle2, questionAnswer2)
        itemList.add(questionItem2)
        val questionTitle3 = SootheApplication.getAppContext().resources.getString(com.evlania.soothe_android_therapist.R.string.faq_question_3)
        val questionAnswer3 = SootheApplication.getAppContext().resources.getString(com.evlania.soothe_android_therapist.R.string.faq_answer_3)
        val questionItem3 = FAQItem(questionTitle3, questionAnswer3)
        itemList.add(questionItem3)
        val questionTitle4 = SootheApplication.getAppContext().resources.getString(com.evlania.soothe_android_therapist.R.string.faq_question_4)
        val questionAnswer4 = SootheApplication.getAppContext().resources.getString(com.evlania.soothe_android_therapist.R.string.faq_answer_4)
        val questionItem4 = FAQItem(questionTitle4, questionAnswer4)
        itemList.add(questionItem4)
        val questionTitle5 = SootheApplication.getAppContext().resources.getString(com.evlania.soothe_android_therapist.R.string.faq_question_5)
        val questionAnswer5 = SootheApplication.getAppContext().resources.getString(com.evlania.soothe_android_therapist.R.string.faq_answer_5)
        val questionItem5 = FAQItem(questionTitle5, questionAnswer5)
        itemList.add(questionItem5)
        val questionTitle6 = SootheApplication.getAppContext().resources.getString(com.evlania.soothe_android_therapist.R.string.faq_question_6)
        val questionAnswer6 = SootheApplication.getAppContext().resources.getString(com.evlania.soothe_android_therapist.R.string.faq_answer_6)
        val questionItem6 = FAQItem(questionTitle6, questionAnswer6)
        itemList.add(questionItem6)
        val questionTitle7 = SootheApplication.getAppContext().resources.getString(com.evlania.soothe_android_therapist.R.string.faq_question_7)
        val questionAnswer7 = SootheApplication.getAppContext().resources.getString(com.evlania.soothe_android_therapist.R.string.faq_answer_7)
        val questionItem7 = FAQItem(questionTitle7, questionAnswer7)
        itemList.add(questionItem7)
        val questionTitle8 = SootheApplication.getAppContext().resources.getString(com.evlania.soothe_android_therapist.R.string.faq_question_8)
        val questionAnswer8 = SootheApplication.getAppContext().resources.getString(com.evlania.soothe_android_therapist.R.string.faq_answer_8)
        val questionItem8 = FAQItem(questionTitle8, questionAnswer8)
        itemList.add(questionItem8)
        // The list is published only after all eight items are added, so observers never see a
        // partial list.
        itemListObservable.value = itemList
    }

}
