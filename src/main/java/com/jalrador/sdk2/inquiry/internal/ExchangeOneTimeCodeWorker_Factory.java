/*
 * Creates ExchangeOneTimeCodeWorker objects by combining a one-time code, given at call time, with
 * a service and a device id provider resolved from injected providers. The two create overloads
 * differ only in whether the javax.inject providers need adapting first, and newInstance holds the
 * constructor call.
 */
package com.jalrador.sdk2.inquiry.internal;

import com.jalrador.sdk2.inquiry.device.DeviceIdProvider;
import com.jalrador.sdk2.inquiry.internal.network.InquiryService;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ExchangeOneTimeCodeWorker_Factory {
  private final Provider<InquiryService> serviceProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  public ExchangeOneTimeCodeWorker_Factory(Provider<InquiryService> serviceProvider,
      Provider<DeviceIdProvider> deviceIdProvider) {
    this.serviceProvider = serviceProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  /**
   * Each call asks both providers afresh, so the worker gets what they supply at that moment
   * rather than values captured when the factory was built.
   */
  public ExchangeOneTimeCodeWorker get(String oneTimeCode) {
    return newInstance(oneTimeCode, serviceProvider.get(), deviceIdProvider.get());
  }

  public static ExchangeOneTimeCodeWorker_Factory create(
      javax.inject.Provider<InquiryService> serviceProvider,
      javax.inject.Provider<DeviceIdProvider> deviceIdProvider) {
    return new ExchangeOneTimeCodeWorker_Factory(Providers.asDaggerProvider(serviceProvider), Providers.asDaggerProvider(deviceIdProvider));
  }

  public static ExchangeOneTimeCodeWorker_Factory create(Provider<InquiryService> serviceProvider,
      Provider<DeviceIdProvider> deviceIdProvider) {
    return new ExchangeOneTimeCodeWorker_Factory(serviceProvider, deviceIdProvider);
  }

  public static ExchangeOneTimeCodeWorker newInstance(String oneTimeCode, InquiryService service,
      DeviceIdProvider deviceIdProvider) {
    return new ExchangeOneTimeCodeWorker(oneTimeCode, service, deviceIdProvider);
  }
}
