/*
 * Supplies a SootheLocalDatabase to Dagger by calling provideSootheDataRepository on the
 * SootheLocalDatabase module object held by the factory. get defers to the static method, which
 * can also be called without a factory instance.
 */
package com.evlania.soothe_android_therapist.mvvm.repository.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SootheLocalDatabase_ProvideSootheDataRepositoryFactory implements Factory<com.evlania.soothe_android_therapist.mvvm.repository.database.SootheLocalDatabase> {
    private final SootheLocalDatabase module;

    public SootheLocalDatabase_ProvideSootheDataRepositoryFactory(
            com.evlania.soothe_android_therapist.mvvm.repository.database.SootheLocalDatabase module
    ) {
        this.module = module;
    }

    @Override
    public com.evlania.soothe_android_therapist.mvvm.repository.database.SootheLocalDatabase get() {
        return provideSootheDataRepository(module);
    }

    public static SootheLocalDatabase_ProvideSootheDataRepositoryFactory create(
            com.evlania.soothe_android_therapist.mvvm.repository.database.SootheLocalDatabase module
    ) {
        return new SootheLocalDatabase_ProvideSootheDataRepositoryFactory(module);
    }

    public static com.evlania.soothe_android_therapist.mvvm.repository.database.SootheLocalDatabase provideSootheDataRepository(com.evlania.soothe_android_therapist.mvvm.repository.database.SootheLocalDatabase instance) {
        // checkNotNullFromProvides throws a NullPointerException if the provides method returns
        // null, so a null database fails here rather than where it is injected.
        return Preconditions.checkNotNullFromProvides(instance.provideSootheDataRepository());
    }
}
