// Stand-in for the identity-check SDK's environment choice (the SDK's public classes are not in
// this tree and its service can't be reached here): which of its back ends an inquiry runs against.
package com.jalrador.sdk2.inquiry;

public enum Environment {
    SANDBOX,
    PRODUCTION
}
