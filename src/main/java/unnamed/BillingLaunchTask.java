/*
 * Launches one purchase flow for BillingModule and turns the outcome into either a delayed
 * follow-up task or a failure report. run first requires a ReadyState lifecycle state. Under the
 * module lock it then checks that the module's client and flow state still belong to this launch,
 * stamps the flow state with the pending map and a start time, and calls launchBillingFlow.
 * Outside the lock the result is routed: a thrown exception or a non-zero response code goes to
 * handleFailure, code 7 starts a purchase query instead, and success posts a task fifteen minutes
 * ahead.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * All inputs are set once in the constructor; run only reads them and never reassigns any field.
 */
public final class BillingLaunchTask implements Runnable {
  public final BillingModule module;

  public final BillingClient billingClient;

  public final PromiseCallback callback;

  public final LinkedHashMap pendingMap;

  public final BillingFlowParams flowParams;

  public final Activity activity;

  public final LinkedHashMap offerDetailsById;

  public final ArrayList productDetails;

  public final String productType;

  public final ProductRequest request;

  public final LifecycleState stateSource;

  public BillingLaunchTask(LifecycleState stateSource, BillingModule module, BillingClient billingClient, PromiseCallback callback, LinkedHashMap pendingMap, ProductRequest request, String productType, ArrayList productDetails, LinkedHashMap offerDetailsById, Activity activity, BillingFlowParams flowParams) {
    this.stateSource = stateSource;
    this.module = module;
    this.billingClient = billingClient;
    this.callback = callback;
    this.pendingMap = pendingMap;
    this.request = request;
    this.productType = productType;
    this.productDetails = productDetails;
    this.offerDetailsById = offerDetailsById;
    this.activity = activity;
    this.flowParams = flowParams;
  }
  @Override
  public final void run() {
    // When the state is not ReadyState, run exits silently: no billing call is made and the
    // callback is not notified.
    if (!(this.stateSource.getState() instanceof ReadyState)) return;
    // The wall-clock start time is later boxed into the rebuilt FlowState.
    double startedAt = System.currentTimeMillis();
    BillingModule module = this.module;
    BillingClient billingClient = this.billingClient;
    PromiseCallback callback = this.callback;
    LinkedHashMap pendingMap = this.pendingMap;
    Activity activity = this.activity;
    BillingFlowParams flowParams = this.flowParams;
    ResultWrapper wrapper;

    // The staleness check, the FlowState replacement and the launch call share one lock, so other
    // code holding module.lock cannot swap module.client or module.flowState between them.
    Object mutex = module.lock;
    synchronized (mutex) {
      FlowState flowState = module.flowState;
      // This launch proceeds only if the module still uses this client, the client is ready, and
      // the current flow state was made for the same client and callback. A null flowState fails
      // the third test, so the fourth never dereferences it. Any mismatch leaves wrapper null.
      boolean isCurrent = (module.client == billingClient)
          && billingClient.isReady()
          && (flowState != null ? flowState.client : null) == billingClient
          && flowState.callback == callback;
      if (!isCurrent) {
        wrapper = null;
      } else {
        Map map = MapUtils.toMutable(pendingMap);
        Double startedAtBoxed = startedAt;
        // FlowState is rebuilt rather than mutated: every field is carried over except the pending
        // map and the start time.
        flowState = new FlowState(
            flowState.client,
            flowState.timeMs,
            flowState.callback,
            flowState.params,
            flowState.purchases,
            flowState.productId,
            map,
            startedAtBoxed,
            flowState.set);
        module.flowState = flowState;

        Object launched;
        // A Throwable from launchBillingFlow is kept as a ResultFailure instead of escaping run,
        // so it is reported through handleFailure below.
        try {
          launched = billingClient.launchBillingFlow(activity, flowParams);
        } catch (Throwable t) {
          launched = new ResultFailure(t);
        }
        wrapper = new ResultWrapper(launched);
      }
      // end lock
    }

    // A stale launch ends here and reports nothing.
    if (wrapper == null) return;

    String message;
    Throwable err;
    Object value = wrapper.value;
    err = ResultWrapper.exceptionOrNull(value);
    if (err != null) {
      // --- Exception branch ---
      message = err.getMessage();
      // Falls back to a fixed message when the exception carries none.
      if (message == null) {
        message = "Failed to launch billing flow";
      }
      this.module.handleFailure(billingClient, callback, new BillingError(message), true);
    } else {
      Checks.verify(value);
      BillingResult billingResult = (BillingResult) value;
      Logger.log(LogLevel.Debug,
          "launchBillingFlow result: " + billingResult.getResponseCode() + " - "
              + billingResult.getDebugMessage(),
          null, "OpenIapModule");
      // Response code 0 (OK) skips to the final else branch, which schedules the follow-up. Every
      // other code is treated as a failure.
      if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
        int code = billingResult.getResponseCode();
        if (code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
          // Item already owned — handle recovery
          BillingErrorInfo errorInfo = BillingErrorFactory.create(
              billingResult.getResponseCode(), null, billingResult.getDebugMessage());
          Logger.log(LogLevel.Debug,
              "ITEM_ALREADY_OWNED received; querying owned purchases for " + this.request.skus,
              null, "OpenIapModule");

          // For a non-"subs" product type, no per-product inputs are sent. For "subs", each
          // product id maps to an entry built from its owned purchase token (or null) and one
          // token/base-plan pair per subscription offer.
          Map purchaseInputs;
          boolean isSubs = ObjectUtils.equals(this.productType, "subs");
          if (!isSubs) {
            purchaseInputs = EmptyMap.INSTANCE;
          } else {
            Iterable outerIter = this.productDetails;
            ProductRequest req = this.request;
            int cap = MathUtils.coerceCapacity(
                CollectionUtils.sizeOrDefault(outerIter, 10));
            // Whatever capacity coerceCapacity returns, anything below 16 is raised to 16.
            if (cap < 16) cap = 16;
            LinkedHashMap inputsByProduct = new LinkedHashMap(cap);
            for (Object element : outerIter) {
              ProductDetails product = (ProductDetails) element;
              List entries = req.owned;
              String token = null;
              if (entries != null) {
                // The first owned entry whose productId matches is taken, and the loop stops
                // there, so later duplicates are ignored. The token stays null when request.owned
                // is null or nothing matches.
                for (Object e : entries) {
                  if (ObjectUtils.equals(((OwnedPurchaseEntry) e).productId, product.getProductId())) {
                    if (e != null) token = ((OwnedPurchaseEntry) e).purchaseToken;
                    break;
                  }
                }
              }
              List offers = product.getSubscriptionOfferDetails();
              // A product without subscription offers contributes an empty token list.
              if (offers == null) {
                offers = EmptyList.INSTANCE;
              }
              Iterable offerIter = offers;
              ArrayList tokens = new ArrayList(
                  CollectionUtils.sizeOrDefault(offerIter, 10));
              for (Object o : offerIter) {
                ProductDetails.SubscriptionOfferDetails offer =
                    (ProductDetails.SubscriptionOfferDetails) o;
                tokens.add(new SubscriptionOfferToken(offer.getOfferToken(), offer.getBasePlanId()));
              }
              Object filter = PurchaseQueryHelper.createEntry(token, tokens);
              inputsByProduct.put(product.getProductId(), filter);
            }
            purchaseInputs = inputsByProduct;
          }

          ConnectionHandle connection = this.module.getConnection(this.billingClient);
          BillingClient activeClient = this.billingClient;
          String productType = this.productType;
          List productIds = this.request.skus;
          // The query's outcome goes to a PurchaseCallback that carries the original callback and
          // the already-owned error. This branch returns without calling handleFailure itself.
          PurchaseCallback cb = new PurchaseCallback(this.module, activeClient, this.callback, connection, errorInfo);
          PurchaseQueryHelper.query(
              activeClient,
              productType,
              productIds,
              purchaseInputs,
              null,
              1,
              0L,
              new ListenerFlags(0b100, (byte) 0),
              cb);
          return;
        }

        // Map error code to BillingErrorInfo
        BillingErrorInfo errorInfo;
        // Code 6 becomes a generic BillingError with Play's debug message. Code 5
        // (DEVELOPER_ERROR) gets extra diagnosis only when the request describes a subscription
        // switch.
        if (billingResult.getResponseCode() == 6) {
          errorInfo = new BillingError(billingResult.getDebugMessage());
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.DEVELOPER_ERROR) {
          // DEVELOPER_ERROR
          SubscriptionSwitch switchInfo = this.request.switchInfo;
          if (switchInfo == null) {
            Logger.log(LogLevel.Warn,
                "DEVELOPER_ERROR: Invalid arguments. Check subscription and offer parameters.",
                null, "OpenIapModule");
            errorInfo = new DeveloperError(billingResult.getDebugMessage());
          } else {
            // The first product and its offer, looked up in offerDetailsById by product id, are
            // used to guess why the requested replacement was rejected.
            ProductDetails firstProduct = (ProductDetails) ListUtils.first(this.productDetails);
            ProductDetails.SubscriptionOfferDetails firstOffer =
                (ProductDetails.SubscriptionOfferDetails) this.offerDetailsById.get(firstProduct.getProductId());
            String originalMessage = billingResult.getDebugMessage();

            // Collect recurrence modes from pricing phases
            List recurrenceModes = null;
            if (firstOffer != null) {
              ProductDetails.PricingPhases pricingPhases = firstOffer.getPricingPhases();
              if (pricingPhases != null) {
                List phases = pricingPhases.getPricingPhaseList();
                if (phases != null) {
                  Iterable phaseIter = phases;
                  ArrayList modes = new ArrayList(
                      CollectionUtils.sizeOrDefault(phaseIter, 10));
                  for (Object phase : phaseIter) {
                    int recurrence = ((ProductDetails.PricingPhase) phase).getRecurrenceMode();
                    modes.add(recurrence);
                  }
                  recurrenceModes = modes;
                }
              }
            }
            if (recurrenceModes == null) {
              recurrenceModes = EmptyList.INSTANCE;
            }
            List modeList = recurrenceModes;

            boolean isInstallmentPlan = (firstOffer != null) && (firstOffer.getInstallmentPlanDetails() != null);
            // Normalises the requested mode name, e.g. "charge-full-price" becomes
            // "CHARGE_FULL_PRICE". Locale.ROOT keeps case mapping independent of the device
            // language.
            String targetMode = switchInfo.target.value.replace('-', '_').toUpperCase(Locale.ROOT);
            String currentProductId = switchInfo.oldProductId;
            String targetProductId = firstProduct.getProductId();
            // Recurrence mode 1 is infinite recurring. A plan counts as prepaid when it has phases
            // but none recur infinitely, and as auto-renewing when any phase does.
            boolean isPrepaid = !((Collection) modeList).isEmpty() && !modeList.contains(1);
            boolean isAutorenew = modeList.contains(1);
            ReplacementMode mode;
            // The checks run in priority order. Example: same product id with phases [2, 1] is not
            // prepaid but contains 1, so the result is SameSubscriptionAutoRenewing. Same product
            // id with no phases gives Unknown.
            if (isInstallmentPlan) {
              mode = ReplacementMode.TargetInstallment;
            } else if (isPrepaid) {
              mode = ReplacementMode.TargetPrepaid;
            } else if (!currentProductId.equals(targetProductId)) {
              mode = ReplacementMode.CrossSubscription;
            } else if (isAutorenew) {
              mode = ReplacementMode.SameSubscriptionAutoRenewing;
            } else {
              mode = ReplacementMode.Unknown;
            }

            String explanation;
            // Explanations are matched to ReplacementMode by ordinal, so reordering the enum's
            // constants changes which text each mode gets.
            switch (mode.ordinal()) {
              case 0:
                explanation = "a same-subscription switch to an auto-renewing plan (oldProductId == target productId). Valid modes for this case: CHARGE_FULL_PRICE, WITHOUT_PRORATION.";
                break;
              case 1:
                explanation = "a switch to a prepaid plan. Valid modes for this case: CHARGE_FULL_PRICE.";
                break;
              case 2:
                explanation = "a cross-subscription switch. Valid modes for this case: WITH_TIME_PRORATION, CHARGE_PRORATED_PRICE (upgrades only), WITHOUT_PRORATION, CHARGE_FULL_PRICE, DEFERRED.";
                break;
              case 3:
                explanation = "a switch to an installment plan. Valid modes for installment subscriptions: WITH_TIME_PRORATION, CHARGE_PRORATED_PRICE (upgrades only), WITHOUT_PRORATION, CHARGE_FULL_PRICE, DEFERRED. KEEP_EXISTING also requires oldProductId == target productId.";
                break;
              case 4:
                explanation = "this subscription switch. Verify that the mode is supported for the target plan.";
                break;
              default:
                Internal.fail();
                return;
            }

            // The message joins a fixed prefix, the normalised mode, the case explanation, Play's
            // original debug message and a pointer to the replacement-mode documentation.
            String heuristicMessage = StringUtils.appendToString(
                StringUtils.concat(
                    "Invalid arguments provided to the API. Heuristic: Play does not disclose the exact cause, but requested replacement mode ",
                    targetMode, " may be invalid for ", explanation, " Original Play message: "),
                originalMessage,
                " See https://developer.android.com/google/play/billing/subscriptions#replacement-modes");
            Logger.log(LogLevel.Warn,
                "DEVELOPER_ERROR: " + heuristicMessage, null, "OpenIapModule");
            // The DeveloperError keeps Play's raw debug message, and the heuristic text goes into
            // detail.
            DeveloperError devErr = new DeveloperError(billingResult.getDebugMessage());
            devErr.detail = heuristicMessage;
            errorInfo = devErr;
          }
        } else {
          errorInfo = BillingErrorFactory.create(
              billingResult.getResponseCode(), null, billingResult.getDebugMessage());
        }
        // Every non-zero code except 7 ends here and is reported with the same true flag as the
        // exception path.
        this.module.handleFailure(this.billingClient, this.callback, errorInfo, true);
      } else {
        // Schedule a follow-up check 15 minutes from now
        BillingModule m = this.module;
        final Handler handler = (Handler) m.handlerLazy.getValue();
        Runnable delayedTask = new DelayedRunnable(m, this.billingClient, this.callback, 4);
        // 15 min × 60,000 ms = 900000 ms on the uptime clock, which does not advance during deep
        // sleep. Posting with m.flowTimeoutToken lets the task be cancelled later by that token.
        handler.postAtTime(delayedTask, m.flowTimeoutToken, SystemClock.uptimeMillis() + 900000L);
      }
    }
  }
}
