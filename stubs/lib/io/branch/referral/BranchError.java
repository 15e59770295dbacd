// Stand-in for Branch's BranchError (io.branch.sdk.android:library): a session error; this stand-in
// never reports one.
package io.branch.referral;

public class BranchError {
}
