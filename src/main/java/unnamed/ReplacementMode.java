/*
 * The kind of subscription switch that Play rejected, used to explain a DEVELOPER_ERROR.
 */
package unnamed;

public enum ReplacementMode { SameSubscriptionAutoRenewing, TargetPrepaid, CrossSubscription, TargetInstallment, Unknown }
