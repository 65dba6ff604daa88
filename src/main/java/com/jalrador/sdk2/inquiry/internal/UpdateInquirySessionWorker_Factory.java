/*
 * Produces UpdateInquirySessionWorker objects for an existing session. The inquiry id, session
 * token and session config come from the caller, while an application Context, the service and an
 * integrity helper come from injected providers. The providers are stored as given and read only
 * inside get. One create overload adapts javax.inject providers, and the other passes Dagger
 * providers straight through.
 */
package com.jalrador.sdk2.inquiry.internal;

import android.content.Context;

import com.jalrador.sdk2.inquiry.internal.integrity.PlayIntegrityHelper;
import com.jalrador.sdk2.inquiry.internal.network.InquiryService;
import com.jalrador.sdk2.inquiry.shared.inquiry_session.InquirySessionConfig;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UpdateInquirySessionWorker_Factory {
  private final Provider<Context> applicationContextProvider;

  private final Provider<InquiryService> serviceProvider;

  private final Provider<PlayIntegrityHelper> playIntegrityHelperProvider;

  public UpdateInquirySessionWorker_Factory(Provider<Context> applicationContextProvider,
      Provider<InquiryService> serviceProvider,
      Provider<PlayIntegrityHelper> playIntegrityHelperProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.serviceProvider = serviceProvider;
    this.playIntegrityHelperProvider = playIntegrityHelperProvider;
  }

  /**
   * The three caller values are forwarded ahead of the injected ones, matching newInstance's
   * parameter order. inquiryId and sessionToken are both Strings, so the compiler would not catch
   * them being swapped.
   */
  public UpdateInquirySessionWorker get(String inquiryId, String sessionToken,
      InquirySessionConfig config) {
    return newInstance(inquiryId, sessionToken, config, applicationContextProvider.get(), serviceProvider.get(), playIntegrityHelperProvider.get());
  }

  public static UpdateInquirySessionWorker_Factory create(
      javax.inject.Provider<Context> applicationContextProvider,
      javax.inject.Provider<InquiryService> serviceProvider,
      javax.inject.Provider<PlayIntegrityHelper> playIntegrityHelperProvider) {
    return new UpdateInquirySessionWorker_Factory(Providers.asDaggerProvider(applicationContextProvider), Providers.asDaggerProvider(serviceProvider), Providers.asDaggerProvider(playIntegrityHelperProvider));
  }

  public static UpdateInquirySessionWorker_Factory create(
      Provider<Context> applicationContextProvider, Provider<InquiryService> serviceProvider,
      Provider<PlayIntegrityHelper> playIntegrityHelperProvider) {
    return new UpdateInquirySessionWorker_Factory(applicationContextProvider, serviceProvider, playIntegrityHelperProvider);
  }

  /**
   * Direct construction path that takes every argument and bypasses the providers. Both get and
   * outside callers end here.
   */
  public static UpdateInquirySessionWorker newInstance(String inquiryId, String sessionToken,
      InquirySessionConfig config, Context applicationContext, InquiryService service,
      PlayIntegrityHelper playIntegrityHelper) {
    return new UpdateInquirySessionWorker(inquiryId, sessionToken, config, applicationContext, service, playIntegrityHelper);
  }
}
