/*
 * Builds CreateInquirySessionWorker instances by pairing an inquiry template id, given per call,
 * with four dependencies drawn from injected providers. The providers are stored at construction
 * and queried only when get runs, so each worker receives whatever those providers supply at that
 * moment. Both create overloads end in the same constructor, and the javax.inject overload first
 * adapts each provider with Providers.asDaggerProvider. newInstance is where the worker
 * constructor is invoked, both for get and for callers that already hold the dependencies.
 */
package com.jalrador.sdk2.inquiry.internal;

import com.jalrador.sdk2.inquiry.device.DeviceIdProvider;
import com.jalrador.sdk2.inquiry.internal.fallbackmode.RealFallbackModeManager;
import com.jalrador.sdk2.inquiry.internal.integrity.PlayIntegrityHelper;
import com.jalrador.sdk2.inquiry.internal.network.InquiryService;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CreateInquirySessionWorker_Factory {
  private final Provider<InquiryService> serviceProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<RealFallbackModeManager> fallbackModeManagerProvider;

  private final Provider<PlayIntegrityHelper> playIntegrityHelperProvider;

  public CreateInquirySessionWorker_Factory(Provider<InquiryService> serviceProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<RealFallbackModeManager> fallbackModeManagerProvider,
      Provider<PlayIntegrityHelper> playIntegrityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.fallbackModeManagerProvider = fallbackModeManagerProvider;
    this.playIntegrityHelperProvider = playIntegrityHelperProvider;
  }

  /**
   * The template id is the only value not supplied by injection. Each of the four providers is
   * asked once, in field order, and the results go to newInstance.
   */
  public CreateInquirySessionWorker get(String inquiryTemplateId) {
    return newInstance(inquiryTemplateId, serviceProvider.get(), deviceIdProvider.get(), fallbackModeManagerProvider.get(), playIntegrityHelperProvider.get());
  }

  /**
   * Accepts the javax.inject form of each provider and adapts it, so the stored fields all share
   * the one Dagger Provider type that get relies on.
   */
  public static CreateInquirySessionWorker_Factory create(
      javax.inject.Provider<InquiryService> serviceProvider,
      javax.inject.Provider<DeviceIdProvider> deviceIdProvider,
      javax.inject.Provider<RealFallbackModeManager> fallbackModeManagerProvider,
      javax.inject.Provider<PlayIntegrityHelper> playIntegrityHelperProvider) {
    return new CreateInquirySessionWorker_Factory(Providers.asDaggerProvider(serviceProvider), Providers.asDaggerProvider(deviceIdProvider), Providers.asDaggerProvider(fallbackModeManagerProvider), Providers.asDaggerProvider(playIntegrityHelperProvider));
  }

  public static CreateInquirySessionWorker_Factory create(Provider<InquiryService> serviceProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<RealFallbackModeManager> fallbackModeManagerProvider,
      Provider<PlayIntegrityHelper> playIntegrityHelperProvider) {
    return new CreateInquirySessionWorker_Factory(serviceProvider, deviceIdProvider, fallbackModeManagerProvider, playIntegrityHelperProvider);
  }

  public static CreateInquirySessionWorker newInstance(String inquiryTemplateId,
      InquiryService service, DeviceIdProvider deviceIdProvider,
      RealFallbackModeManager fallbackModeManager, PlayIntegrityHelper playIntegrityHelper) {
    return new CreateInquirySessionWorker(inquiryTemplateId, service, deviceIdProvider, fallbackModeManager, playIntegrityHelper);
  }
}
