/*
 * Drives the in-app purchase bridge end to end against the billing library's test purchases. Each
 * test starts the app, gets the IAP object from the hybrid-object registry by name, and may
 * connect before awaiting the returned promises. settle alternates between idling the main looper
 * and a short await, so callbacks posted to the main thread can run. Failures come back as error
 * codes on the result, not as exceptions. Purchases owned before a test are seeded through
 * TestPurchases.own. The last test calls BillingModule directly with a Recorder to inspect
 * developer-error diagnoses and stale launches.
 */
package co.bradevo.CryptoC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestPurchases;
import com.jalderix.nitro.core.HybridObjectRegistry;
import com.jalderix.nitro.core.Promise;
import com.jalderix.nitro.iap.HybridRnIap;
import com.jalderix.nitro.iap.NitroFinishTransactionParams;
import com.jalderix.nitro.iap.NitroPurchase;
import com.jalderix.nitro.iap.NitroPurchaseError;
import com.jalderix.nitro.iap.NitroPurchaseRequest;
import com.jalderix.nitro.iap.NitroPurchaseVerificationParams;
import com.jalderix.nitro.iap.NitroRequestPurchaseResultOutcome;
import com.jalderix.nitro.iap.Variant_NullType_InitConnectionConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;
import org.junit.Test;

import unnamed.BillingErrorInfo;
import unnamed.BillingModule;
import unnamed.DeveloperError;
import unnamed.ProductRequest;
import unnamed.PromiseCallback;
import unnamed.PurchaseOptions;
import unnamed.ReplacementTarget;
import unnamed.SubscriptionSwitch;

public class IapTest extends AppTestBase {
    /**
     * Set by iap so that launch can pass the started activity to requestPurchase; it stays null
     * until iap runs.
     */
    private Activity activity;

    /** Starts the app and takes the IAP object from the Nitro registry, as JS does. */
    private HybridRnIap iap(boolean connect) throws Exception {
        activity = start(new Intent()).get();
        HybridRnIap iap = (HybridRnIap) HybridObjectRegistry.INSTANCE.createHybridObject("RnIap");
        // When connect is true, initConnection must resolve to true before the object is returned.
        if (connect) assertEquals(true, settle(iap.initConnection(Variant_NullType_InitConnectionConfig.First.INSTANCE)).getValue());
        return iap;
    }

    /**
     * Waits 10 ms per round, idling before each wait, and retries only on TimeoutException. Any
     * other exception, or a timeout once the counter has passed 500, is rethrown.
     */
    private static <T> T settle(Promise<T> promise) throws Exception {
        for (int i = 0; ; i++) {
            idle();
            try {
                return promise.await(10L);
            } catch (Exception e) {
                if (!(e instanceof TimeoutException) || i > 500) throw e;
            }
        }
    }

    /**
     * Builds a request for a single SKU; the two trailing fields stay null.
     */
    private static NitroPurchaseRequest request(String sku, String type, String offerToken) {
        return new NitroPurchaseRequest(new String[] {sku}, type, offerToken, null, null);
    }

    /**
     * Null-safe, so a successful outcome reads as a null code.
     */
    private static String code(NitroPurchaseError error) {
        return error == null ? null : error.getCode();
    }

    @Test
    public void purchaseOnTheUnpaidStoreIsCancelledAndNothingIsOwned() throws Exception {
        HybridRnIap iap = iap(true);
        // Both product ids resolve on this store.
        assertEquals(2, settle(iap.fetchProducts(new String[] {"cryptoc_pro", "cryptoc_tip"}, "all")).getValue().length);

        // Buying the tip yields no purchases and a user-cancelled error, and afterwards nothing is
        // owned and no subscription is active.
        NitroRequestPurchaseResultOutcome outcome = settle(iap.requestPurchase(request("cryptoc_tip", "inapp", null)));
        assertNull(outcome.getValue());
        assertEquals("user-cancelled", code(outcome.getError()));
        assertEquals(0, settle(iap.getAvailablePurchases(new PurchaseOptions(false))).getValue().length);
        assertEquals(false, settle(iap.hasActiveSubscriptions(new String[0])).getValue());
        // An unknown SKU fails with item-unavailable instead of user-cancelled.
        assertEquals("item-unavailable", code(settle(iap.requestPurchase(request("cryptoc_gold", "inapp", null))).getError()));
    }

    @Test
    public void callsBeforeConnectingFailAsDisconnected() throws Exception {
        HybridRnIap iap = iap(false);
        // Without initConnection, both listing and purchasing report service-disconnected.
        assertEquals("service-disconnected", code(settle(iap.getAvailablePurchases(new PurchaseOptions(false))).getError()));
        assertEquals("service-disconnected", code(settle(iap.requestPurchase(request("cryptoc_tip", "inapp", null))).getError()));
    }

    @Test
    public void ownedPurchasesAreListedVerifiedFinishedAndRecoveredWhenBoughtAgain() throws Exception {
        // The purchase is seeded before the app starts, so the first listing already sees it.
        TestPurchases.own(new Purchase(Collections.singletonList("cryptoc_pro"), "tok-1", 1000L));
        HybridRnIap iap = iap(true);

        NitroPurchase[] owned = settle(iap.getAvailablePurchases(new PurchaseOptions(false))).getValue();
        assertEquals(1, owned.length);
        assertEquals("cryptoc_pro", owned[0].getProductId());
        assertEquals(true, settle(iap.hasActiveSubscriptions(new String[] {"cryptoc_pro"})).getValue());
        assertEquals(false, settle(iap.hasActiveSubscriptions(new String[] {"cryptoc_max"})).getValue());
        // verifyPurchase also checks that the token belongs to the named product, so the same
        // token under cryptoc_tip is invalid.
        assertTrue(settle(iap.verifyPurchase(new NitroPurchaseVerificationParams("cryptoc_pro", "tok-1"))).getValue().isValid());
        assertEquals(false, settle(iap.verifyPurchase(new NitroPurchaseVerificationParams("cryptoc_tip", "tok-1"))).getValue().isValid());
        // Finishing the transaction acknowledges the purchase, as the next listing shows. An
        // unknown token fails with item-not-owned.
        assertEquals(true, settle(iap.finishTransaction(new NitroFinishTransactionParams("tok-1", false))).getValue());
        assertTrue(settle(iap.getAvailablePurchases(new PurchaseOptions(false))).getValue()[0].isAcknowledgedAndroid());
        assertEquals("item-not-owned", code(settle(iap.finishTransaction(new NitroFinishTransactionParams("tok-2", true))).getError()));

        // Play answers ITEM_ALREADY_OWNED; the launch task's recovery query completes with the owned purchase.
        NitroRequestPurchaseResultOutcome again = settle(iap.requestPurchase(request("cryptoc_pro", "subs", "cryptoc_pro:monthly")));
        assertNull(again.getError());
        assertEquals("tok-1", again.getValue()[0].getPurchaseToken());
    }

    @Test
    public void appOwnershipIsLeftToTheBackendAndBadOptionsFail() throws Exception {
        HybridRnIap iap = iap(false);
        // Given a well-formed google section, the call does not verify locally. It returns JSON
        // with status BackendVerificationRequired and a non-empty token.
        String answer = settle(iap.verifyAppOwnership("{\"google\":{\"cloudProjectNumber\":\"123\",\"requestHash\":\"abc\"}}")).getValue();
        JSONObject result = new JSONObject(answer);
        assertEquals("BackendVerificationRequired", result.getString("status"));
        assertTrue(result.getString("token").length() > 0);

        // Unparseable JSON maps to unknown. Parseable but invalid options map to developer-error:
        // a missing google section, a project number with a leading zero, or a blank request hash.
        assertEquals("unknown", code(settle(iap.verifyAppOwnership("{")).getError()));
        assertEquals("developer-error", code(settle(iap.verifyAppOwnership("{}")).getError()));
        assertEquals("developer-error", code(settle(iap.verifyAppOwnership("{\"google\":{\"cloudProjectNumber\":\"0123\",\"requestHash\":\"abc\"}}")).getError()));
        assertEquals("developer-error", code(settle(iap.verifyAppOwnership("{\"google\":{\"cloudProjectNumber\":\"123\",\"requestHash\":\" \"}}")).getError()));
    }

    @Test
    public void iosCallIsUnsupported() throws Exception {
        HybridRnIap iap = iap(false);
        // syncIOS has no Android behaviour and reports feature-not-supported.
        assertEquals("feature-not-supported", code(settle(iap.syncIOS()).getError()));
    }

    /** Collects what a purchase flow reports. */
    private static final class Recorder implements PromiseCallback {
        /**
         * Successes and errors go into one list in arrival order, so a test can check both what
         * was reported and how many times.
         */
        final List<Object> results = new ArrayList<>();

        @Override
        public void onSuccess(List<Purchase> purchases) {
            results.add(purchases);
        }

        @Override
        public void onError(BillingErrorInfo error) {
            results.add(error);
        }
    }

    /**
     * Always requests a subscription and uses the activity saved by iap, so iap must have run
     * first.
     */
    private Recorder launch(BillingModule billing, ProductRequest request) {
        Recorder recorder = new Recorder();
        billing.requestPurchase(activity, request, "subs", recorder);
        return recorder;
    }

    @Test
    public void launchTaskReportsDeveloperErrorsWithTheSwitchDiagnosisAndDropsStaleLaunches() throws Exception {
        // iap(false) is called only to start the activity; the BillingModule below is separate and
        // is connected here.
        iap(false);
        BillingModule billing = new BillingModule(app());
        billing.initConnection();
        List<String> pro = Collections.singletonList("cryptoc_pro");

        // An unknown offer token gives a DeveloperError with a fixed message and no detail.
        Recorder badOffer = launch(billing, new ProductRequest(pro, "no-such-offer", null, null));
        idle();
        DeveloperError plain = (DeveloperError) badOffer.results.get(0);
        assertEquals("Invalid offer token", plain.getMessage());
        assertNull(plain.detail);

        // Owning the base plan lets the switch request carry the old token. For a switch to a
        // prepaid plan, the single reported error carries a detail naming the replacement mode.
        TestPurchases.own(new Purchase(Collections.singletonList("cryptoc_pro"), "tok-1", 1000L));
        Recorder toPrepaid = launch(billing, new ProductRequest(pro, "cryptoc_pro:yearly-prepaid", null,
                new SubscriptionSwitch("cryptoc_pro", "tok-1", ReplacementTarget.WITHOUT_PRORATION)));
        idle();
        DeveloperError diagnosed = (DeveloperError) toPrepaid.results.get(0);
        assertEquals(1, toPrepaid.results.size());
        assertNotNull(diagnosed.detail);
        assertTrue(diagnosed.detail, diagnosed.detail.contains("WITHOUT_PRORATION may be invalid for a switch to a prepaid plan"));

        // The connection is ended before idle lets the queued launch run, and the recorder stays
        // empty, so the stale launch reports nothing.
        Recorder stale = launch(billing, new ProductRequest(pro, "cryptoc_pro:monthly", null, null));
        billing.endConnection();
        idle();
        assertTrue(stale.results.isEmpty());
    }
}
