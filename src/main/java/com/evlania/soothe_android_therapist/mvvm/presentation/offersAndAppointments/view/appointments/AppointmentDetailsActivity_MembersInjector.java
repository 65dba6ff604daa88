/*
 * Fills the mAppointmentAPIHelper field of an AppointmentDetailsActivity from a provider.
 * injectMembers fetches one helper per call and passes it to the static
 * injectMAppointmentAPIHelper, which writes the field directly. The field therefore must be
 * visible from this package.
 */
package com.evlania.soothe_android_therapist.mvvm.presentation.offersAndAppointments.view.appointments;

import com.evlania.soothe_android_therapist.mvvm.repository.network.helper.AppointmentAPIHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppointmentDetailsActivity_MembersInjector implements MembersInjector<AppointmentDetailsActivity> {
  private final Provider<AppointmentAPIHelper> mAppointmentAPIHelperProvider;

  public AppointmentDetailsActivity_MembersInjector(
      Provider<AppointmentAPIHelper> mAppointmentAPIHelperProvider) {
    this.mAppointmentAPIHelperProvider = mAppointmentAPIHelperProvider;
  }

  public static MembersInjector<AppointmentDetailsActivity> create(
      Provider<AppointmentAPIHelper> mAppointmentAPIHelperProvider) {
    return new AppointmentDetailsActivity_MembersInjector(mAppointmentAPIHelperProvider);
  }

  @Override
  public void injectMembers(AppointmentDetailsActivity instance) {
    // A fresh provider lookup happens on each injection, so two activities share a helper only if
    // the provider returns the same one.
    injectMAppointmentAPIHelper(instance, mAppointmentAPIHelperProvider.get());
  }

  public static void injectMAppointmentAPIHelper(AppointmentDetailsActivity instance,
      AppointmentAPIHelper mAppointmentAPIHelper) {
    // Overwrites any earlier value, and a null helper is stored as is because no check is made.
    instance.mAppointmentAPIHelper = mAppointmentAPIHelper;
  }
}
