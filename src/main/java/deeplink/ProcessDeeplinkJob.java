/*
 * Resolves a deeplink as a task on the IO queue and hands exactly one DeeplinkResult to the
 * listener. doJobAction first checks the SDK-disabled and payload-disabled states, arms a timeout
 * once, and then branches. An empty path takes the deferred first-launch route, and any other path
 * queries the smartlink endpoint. The first-launch route can suspend the job while it waits for
 * init or install attribution, and onInitComplete and onResult call resume() unless the job has
 * already completed or timed out. completeWith is the common exit: it cancels the timer, finishes
 * the job under the object lock, and posts the result through the executor.
 */
package deeplink;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.task.action.internal.TaskFailedException;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.tracker.payload.internal.PayloadType;

import org.jetbrains.annotations.Contract;

import app.network.ApiResponse;
import app.network.ResponseCallback;

import sdk.Sdk;

import taskaction.TimeoutListener;
import taskaction.TimeoutTasks;

import task.TaskHandle;

import util.StringUtils;
import util.TimeUtils;
import util.TimeoutCalculator;
import util.UriUtils;

import attribution.ResponseEnvelope;
import attribution.ResultPayload;

import instance.Context;
import instance.InitListener;
import instance.InitRegistry;

import payloadcontrol.PayloadManager;

import deeplinkapi.DeeplinkListener;
import deeplinkapi.DeeplinkResult;
import deeplinkapi.DeeplinkResultFactory;

import sdk.config.DeferredPrefetch;

import job.BaseTask;
import job.Task;
import job.TaskContext;

import app.json.JsonObject;
import app.json.JsonObjectImpl;

import log.Logger;
import logging.LoggerFactory;

import payload.Payload;
import payload.PayloadFactory;

import network.NetworkResponse;

public final class ProcessDeeplinkJob
		extends BaseTask
		implements ResponseEnvelope, InitListener
{
	private static final Logger LOG = LoggerFactory.getInstance().createLogger("Tracker", "JobProcessDeeplink");

	@NonNull
	private final Sdk sdk;

	@NonNull
	private final Context context;

	@NonNull
	private final PayloadManager payloadManager;

	@NonNull
	private final ResponseCallback installAttributionRequester;

	@NonNull
	private final InitRegistry initRegistry;

	@NonNull
	private final String path;

	private final long timeoutMillis;

	@NonNull
	private final DeeplinkListener listener;

	/**
	 * Captured when the job is constructed and later stored as the install time of the instant app
	 * record.
	 */
	private final long startTime = TimeUtils.nowMillis();

	/**
	 * Null until doJobAction first schedules the timer, and null again once completeWith cancels
	 * it. The null check in doJobAction keeps a later call from arming a second timer.
	 */
	@Nullable
	private TaskHandle timeoutTask = null;

	// Set once the timeout has fired
	private transient volatile boolean finished;

	private ProcessDeeplinkJob(@NonNull TaskContext taskContext,
							   @NonNull Sdk sdk,
							   @NonNull Context context,
							   @NonNull PayloadManager payloadManager,
							   @NonNull ResponseCallback installAttributionRequester,
							   @NonNull InitRegistry initRegistry,
							   @NonNull String path,
							   long timeoutMillis,
							   @NonNull DeeplinkListener listener)
	{
		super("JobProcessDeeplink", context.getExecutor(), TaskQueue.IO, taskContext);
		finished = false;
		this.sdk = sdk;
		this.context = context;
		this.payloadManager = payloadManager;
		this.installAttributionRequester = installAttributionRequester;
		this.initRegistry = initRegistry;
		this.path = path;
		this.timeoutMillis = timeoutMillis;
		this.listener = listener;
	}

	/**
	 * With no start delay and readiness always true, the job runs as soon as it is queued.
	 */
	@Override
	protected long getJobStartDelayMillis()
	{
		return 0;
	}

	@Override
	protected boolean isJobReady()
	{
		return true;
	}

	@Override
	protected void doJobAction() throws TaskFailedException
	{
		LOG.info("Started at " + TimeUtils.secondsSince(context.getSdkGuid()) + " seconds");
		// Both disabled checks still complete with an empty-data result that carries the path, so
		// the listener always gets a callback.
		if (sdk.getInit().getInitResponse().getSdkSettings().isSdkDisabled()) {
			LOG.debug("SDK disabled, aborting");
			completeWith(DeeplinkResultFactory.create(JsonObjectImpl.create(), path));
			return;
		}

		// Ensure payloads are enabled
		if (!payloadManager.isEnabled(PayloadType.Smartlink)) {
			LOG.debug("Payload disabled, aborting");
			completeWith(DeeplinkResultFactory.create(JsonObjectImpl.create(), path));
			return;
		}

		if (timeoutTask == null) {
			final long absMaxTimeoutMillis = sdk.getInit().getInitResponse().getDeeplinkSettings().getTimeoutMillis();
			final long deeplinkMaxTimeoutMillis = sdk.getInit().getInitResponse().getDeeplinkSettings().getMaxTimeoutMillis();
			// Combines the caller's requested timeout with the two limits taken from the init
			// response's deeplink settings.
			final long timeoutMillis = TimeoutCalculator.compute(this.timeoutMillis, absMaxTimeoutMillis,
					deeplinkMaxTimeoutMillis);

			LoggerFactory.log(LOG, "Processing a " + (path.isEmpty() ? "deferred" : "standard") +
					" deeplink with a timeout of " + TimeUtils.toSeconds(timeoutMillis) + " seconds");

			// When the timer fires, it completes with an empty result and then sets finished under
			// the same lock completeWith uses. Later network results and resume callbacks then see
			// finished and stop.
			timeoutTask = context.getExecutor().schedule(TaskQueue.IO, TimeoutTasks.create(new TimeoutListener()
			{
				@Override
				public void onTimeout()
				{
					LOG.debug("Deeplink process timed out, aborting");
					synchronized (ProcessDeeplinkJob.this) {
						completeWith(DeeplinkResultFactory.create(JsonObjectImpl.create(), path));
						finished = true;
					}
				}
			}));
			timeoutTask.startDelayed(timeoutMillis);
		}

		// An empty path means a deferred deeplink, matching the "deferred" wording in the log line
		// above.
		if (path.isEmpty()) {
			processFirstLaunch();
		}
		else {
			// The instant app record is saved before the network query, so it is kept even if the
			// query fails or times out.
			persistInstantAppDeeplink();
			processWithPath();
		}
	}

	@Override
	public void onInitComplete()
	{
		// Both flags are checked because the timer may have ended the job while it was suspended
		// waiting for init.
		if (isCompleted() || finished) {
			LOG.debug("Already completed, ignoring init response");
			return;
		}
		LOG.debug("Init completed, resuming");
		resume();
	}

	@Override
	public void onResult(@NonNull ResultPayload result)
	{
		if (isCompleted() || finished) {
			LOG.debug("Already completed, ignoring install attribution response");
			return;
		}
		LOG.debug("Retrieved install attribution, resuming");
		resume();
	}

	private void queueClickUrl(@NonNull String url)
	{
		LOG.debug("Queuing the click url");
		if (url.isEmpty()) {
			LOG.debug("No click url, skipping");
			return;
		}
		// For example, "…?id={device_id}&t={type}" gets the identifier built from the device id
		// and its type, and {type} becomes a fixed type string.
		url = url.replace("{device_id}", UriUtils.getIdentifier(sdk.getDevice().getDeviceId(), sdk.getDevice().getDeviceIdType()))
				.replace("{type}", "kochava_device_id");
		// Uri.EMPTY is passed as the fallback value for the parse.
		@NonNull Uri uri = UriUtils.parseUri(url, Uri.EMPTY);

		@NonNull Payload payload = PayloadFactory.create(PayloadType.Click, context.getSdkGuid(), sdk.getDevice().getSessionId(), TimeUtils.nowMillis(), uri);

		// The click is only queued here, and this job does not wait for it to be sent.
		sdk.getPayloadQueue().enqueue(payload);
	}

	private void completeWith(@NonNull final DeeplinkResult result)
	{
		// The lock is shared with onTimeout, so only one caller gets past the completed check. The
		// timer is cancelled first, even on the already-completed path.
		synchronized (this) {
			if (timeoutTask != null) {
				timeoutTask.cancel();
				timeoutTask = null;
			}
			if (isCompleted() || finished) {
				LOG.debug("Already completed, aborting");
				return;
			}
			LOG.debug("Process deeplink completed, notifying listener");
			// finish is called only for a job that has started.
			if (isStarted()) {
				finish(true);
			}
		}

		// Notify the listener outside of the synchronized block.
		context.getExecutor().post(new Runnable()
		{
			@Override
			public void run()
			{
				// result is final so the posted runnable can deliver the value captured at
				// completion.
				listener.deliver(result);
			}
		});
	}

	@NonNull
	private String parseClickUrl(@NonNull JsonObject payload)
	{
		// A missing click_url yields an empty string, which queueClickUrl then skips.
		return payload.getString("click_url", "");
	}

	@Contract("_, _, _, _, _, _, _, _, _ -> new")
	@NonNull
	public static Task create(@NonNull TaskContext taskContext,
							  @NonNull Sdk sdk,
							  @NonNull Context context,
							  @NonNull PayloadManager payloadManager,
							  @NonNull ResponseCallback installRequester,
							  @NonNull InitRegistry initRegistry,
							  @NonNull String path,
							  long timeoutMillis,
							  @NonNull DeeplinkListener listener)
	{
		return new ProcessDeeplinkJob(taskContext, sdk, context, payloadManager,
				installRequester, initRegistry, path, timeoutMillis, listener);
	}

	@NonNull
	private Uri buildSmartlinkUri()
	{
		// For example, path "promo/a" yields the smartlink URL with "?path=promo%2Fa" appended,
		// because appendQueryParameter encodes the value.
		@NonNull Uri uri = PayloadType.Smartlink.getUrl();
		return uri.buildUpon()
				.appendQueryParameter("path", path)
				.build();
	}

	/**
	 * Runs only when instant apps are supported and this process is one; install time is recorded
	 * as the time the job was created.
	 */
	private void persistInstantAppDeeplink()
	{
		if (!context.isInstantAppSupported()) {
			return;
		}

		if (!context.isInstantApp()) {
			return;
		}

		// Instant app
		@NonNull String originalAppId = UriUtils.getString(UriUtils.getIdentifier(sdk.getDevice().getAppGuid(),
				context.getInstallId()), "");
		// Pairs the app identifier with the launch path and the job's creation time.
		@NonNull InstallAttribution data = InstallAttributionData.create(
				originalAppId,
				path,
				startTime);
		// The record goes to two stores, and persistence is flushed right after both writes.
		sdk.getInstallAttributionStore()
				.save(data);

		payloadManager.getStore().insert(data);
		context.getPersistence().flush();

		LOG.debug("Persisted instant app deeplink");
	}

	private void processFirstLaunch()
	{
		// Ensure deferred deeplinks are enabled.
		final boolean isDeliveryEnabled = sdk.getInit().getInitResponse().getDeeplinkSettings().isEnabled();
		// A launch that is not the first one, or a disabled deferred delivery, ends with an empty
		// result and no network work.
		if (!sdk.getDevice().isFirstLaunch() || !isDeliveryEnabled) {
			completeWith(DeeplinkResultFactory.empty());
			return;
		}

		// Wait for init to complete
		if (!sdk.getInit().isInitComplete()) {
			LOG.debug("Init not yet complete, waiting");
			// Registration happens before suspend so that onInitComplete can resume the job once
			// init finishes.
			registerForInit();
			suspend();
			return;
		}

		// Init response takes priority over everything else
		@Nullable DeferredPrefetch prefetch = sdk.getInit().getInitResponse().getDeeplinkSettings().getPrefetch();
		// A prefetched match from the init response wins over install attribution and is delivered
		// with an empty path.
		if (prefetch != null && prefetch.isMatch()) {
			LOG.debug("First launch, using init deeplink");
			completeWith(DeeplinkResultFactory.create(prefetch.getDeeplink(), ""));
			return;
		}

		@NonNull ApiResponse installAttributionResponse = sdk.getInstallAttributionStore().getInstallAttribution();
		// When the stored response is not cancelled, attribution is requested and the job suspends
		// until onResult resumes it.
		if (!installAttributionResponse.isCancelled()) {
			// Request install attribution and wait for it.
			LOG.debug("First launch, requesting install attribution");
			requestInstallAttribution();
			suspend();
			return;
		}

		// Past this point the stored response is cancelled, and only a successful one supplies a
		// deferred deeplink.
		if (!installAttributionResponse.isSuccessful()) {
			LOG.debug("First launch, reinstall, not using install attribution");
			completeWith(DeeplinkResultFactory.empty());
			return;
		}

		LOG.debug("First launch, using install attribution");
		@NonNull JsonObject attribution = installAttributionResponse.getBody();
		@NonNull JsonObject deferredDeeplink = attribution.getObject("deferred_deeplink", true);
		// The deferred deeplink object from the attribution body is delivered with an empty path.
		completeWith(DeeplinkResultFactory.create(deferredDeeplink, ""));
	}

	private void processWithPath()
			throws TaskFailedException
	{
		LOG.debug("Has path, querying deeplinks API");
		@NonNull Payload payload = PayloadFactory.create(PayloadType.Smartlink,
				context.getSdkGuid(),
				sdk.getDevice().getSessionId(),
				System.currentTimeMillis(),
				buildSmartlinkUri());

		// This is a blocking send that uses the base task's timeoutMillis() plus the network
		// timeout from the init response.
		@NonNull NetworkResponse response = payload.send(context.getContext(), timeoutMillis(), sdk.getInit().getInitResponse().getNetworkSettings().getTimeoutMillis());

		// finished is checked after the send returns, so a response that arrives after the timer
		// fired is dropped.
		if (!response.isSuccess() || finished) {
			// Finish the job here
			LOG.debug("Process deeplink network request failed or timed out, not retrying");
			completeWith(DeeplinkResultFactory.create(JsonObjectImpl.create(), path));
			return;
		}

		@NonNull JsonObject data = response.getData().asJsonObject();
		final String instantAppAppLinkClickUrl = parseClickUrl(data.getObject("instant_app_app_link", true));
		@NonNull String appLinkClickUrl = parseClickUrl(data.getObject("app_link", true));

		// The instant app link is used only when instant apps are supported, this process is one,
		// and its click URL is non-empty. Otherwise the regular app link is queued, and it is
		// skipped if empty.
		if (context.isInstantAppSupported() && context.isInstantApp() && !StringUtils.isEmpty(instantAppAppLinkClickUrl)) {
			// Use the instant app app link
			queueClickUrl(instantAppAppLinkClickUrl);
		}
		else {
			queueClickUrl(appLinkClickUrl);
		}

		@NonNull JsonObject mapping = data.getObject("deeplink", true);
		// Unlike the deferred route, this result carries the original path.
		completeWith(DeeplinkResultFactory.create(mapping, path));
	}

	private void registerForInit()
	{
		// Registers this job as the InitListener through controller, so onInitComplete can later
		// resume it.
		controller.execute(new Runnable()
		{
			@Override
			public void run()
			{
				initRegistry.register(ProcessDeeplinkJob.this);
			}
		});
	}

	private void requestInstallAttribution()
	{
		controller.execute(new Runnable()
		{
			@Override
			public void run()
			{
				// Passes this job as the ResponseEnvelope, so the requester's answer arrives in
				// onResult.
				installAttributionRequester.onResponse(ProcessDeeplinkJob.this);
			}
		});
	}
}
