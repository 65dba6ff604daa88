package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.viewmodel

/**
 *
 * This is used to get a page of the list of preferred offers
 * @param userId id of the user the offers are loaded for
 * @param pageNumber page of the list to load
 *
 */
suspend fun ProductsSharedViewModel.loadPreferredOfferResponse(userId: Int,pageNumber: Int) = sootheRepository.loadPreferredOffers(userId,pageNumber)
