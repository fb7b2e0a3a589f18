package tracker.profile;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.profile.internal.ProfileLoadException;
import com.kochava.core.task.manager.internal.b_2;

import profile.BaseProfile;
import queue.PersistentQueue;
import queue.QueueFactory;
import storage.PreferenceStore;
import storage.Store;

/**
 * Profile implementation for Tracker SDK.
 */
public final class ProfileImpl
		extends BaseProfile
		implements Profile {

	/**
	 * Create Profile documented by interface
	 */
	@NonNull
	public static Profile create( @NonNull final Context context,
			@NonNull final b_2 taskManager,
			final long startTime ) {
		// Callers get the instance only through the Profile interface.
		return new ProfileImpl( context, taskManager, startTime );
	}

	/**
	 * Time value shared with the identifier, init and timing stores.
	 */
	private final long startTime;

	/**
	 * Assigned once, inside the instance lock in onLoad.
	 */
	@Nullable
	private Store storage = null;

	// An ordered list of events.
	@Nullable
	private PersistentQueue eventsQueue = null;

	// An ordered list of updates.
	@Nullable
	private PersistentQueue updatesQueue = null;

	// An ordered list of identity links.
	@Nullable
	private PersistentQueue identityLinkQueue = null;

	// An ordered list of push tokens.
	@Nullable
	private PersistentQueue tokenQueue = null;

	// An ordered list of sessions.
	@Nullable
	private PersistentQueue sessionQueue = null;

	// An ordered list of clicks.
	@Nullable
	private PersistentQueue clicksQueue = null;

	@Nullable
	private ProfileConfig config = null;

	// An interface to work with the identifier data.
	@Nullable
	private ProfileIdentifiers identifiers = null;

	// An interface to work with the init state data.
	@Nullable
	private InitState initState = null;

	// An interface to work with the device data.
	@Nullable
	private DeviceState deviceState = null;

	// An interface to work with the session tracking data.
	@Nullable
	private SessionState sessionState = null;

	@Nullable
	private TimingState timingState = null;

	/**
	 * startTime is kept so onLoad can pass it to the identifier, init and timing stores.
	 */
	private ProfileImpl( @NonNull final Context context,
			@NonNull final b_2 taskManager,
			final long startTime ) {
		super( context, taskManager );
		this.startTime = startTime;
	}

	@NonNull
	@Override
	public PersistentQueue getEventsQueue()
			throws ProfileLoadException {
		// Every getter waits in awaitLoad first, because each field stays null until onLoad
		// assigns it. The @NonNull result depends on loading having completed; otherwise
		// ProfileLoadException is thrown.
		awaitLoad( 5000 );
		// Reads under the same lock onLoad holds while assigning and loading, so a reader never
		// sees a half-set profile.
		synchronized( this ) {
			return eventsQueue;
		}
	}

	@NonNull
	@Override
	public SessionState getSessionState()
			throws ProfileLoadException {
		awaitLoad( 5000 );
		synchronized( this ) {
			return sessionState;
		}
	}

	@NonNull
	@Override
	public PersistentQueue getSessionQueue()
			throws ProfileLoadException {
		awaitLoad( 5000 );
		synchronized( this ) {
			return sessionQueue;
		}
	}

	@NonNull
	@Override
	public PersistentQueue getClicksQueue()
			throws ProfileLoadException {
		awaitLoad( 5000 );
		synchronized( this ) {
			return clicksQueue;
		}
	}

	@NonNull
	@Override
	public PersistentQueue getTokenQueue()
			throws ProfileLoadException {
		awaitLoad( 5000 );
		synchronized( this ) {
			return tokenQueue;
		}
	}

	@NonNull
	@Override
	public TimingState getTimingState()
			throws ProfileLoadException {
		awaitLoad( 5000 );
		synchronized( this ) {
			return timingState;
		}
	}

	@NonNull
	@Override
	public ProfileIdentifiers getIdentifiers()
			throws ProfileLoadException {
		awaitLoad( 5000 );
		synchronized( this ) {
			return identifiers;
		}
	}

	@NonNull
	@Override
	public InitState init()
			throws ProfileLoadException {
		awaitLoad( 5000 );
		synchronized( this ) {
			return initState;
		}
	}

	@NonNull
	@Override
	public DeviceState getDeviceState()
			throws ProfileLoadException {
		awaitLoad( 5000 );
		synchronized( this ) {
			return deviceState;
		}
	}

	@NonNull
	@Override
	public PersistentQueue getIdentityLinkQueue()
			throws ProfileLoadException {
		awaitLoad( 5000 );
		synchronized( this ) {
			return identityLinkQueue;
		}
	}

	@NonNull
	@Override
	public PersistentQueue getUpdatesQueue()
			throws ProfileLoadException {
		awaitLoad( 5000 );
		synchronized( this ) {
			return updatesQueue;
		}
	}

	@NonNull
	@Override
	public ProfileConfig getProfileConfig()
			throws ProfileLoadException {
		awaitLoad( 5000 );
		synchronized( this ) {
			return config;
		}
	}

	/**
	 * Builds the storage and every queue in locals first, and publishes them only inside the lock
	 * below.
	 */
	@Override
	protected void onLoad() {

		// Initialize local variables:
		final Store newStorage =
				PreferenceStore.create( context,
						taskManager,
						"com.kochava.tracker.tracker.profile" );
		// Each queue has its own storage name, and all of them get the same value of 100. Changing
		// a name points that queue at different stored data.
		final PersistentQueue newEventsQueue =
				QueueFactory.create( context,
						taskManager,
						"com.kochava.tracker.tracker.profile.events_queue",
						100 );
		final PersistentQueue newUpdatesQueue =
				QueueFactory.create( context,
						taskManager,
						"com.kochava.tracker.tracker.profile.updates_queue",
						100 );
		final PersistentQueue newIdentityLinkQueue =
				QueueFactory.create( context,
						taskManager,
						"com.kochava.tracker.tracker.profile.identitylink_queue",
						100 );
		final PersistentQueue newTokenQueue =
				QueueFactory.create( context,
						taskManager,
						"com.kochava.tracker.tracker.profile.token_queue",
						100 );
		final PersistentQueue newSessionQueue =
				QueueFactory.create( context,
						taskManager,
						"com.kochava.tracker.tracker.profile.session_queue",
						100 );
		final PersistentQueue newClicksQueue =
				QueueFactory.create( context,
						taskManager,
						"com.kochava.tracker.tracker.profile.clicks_queue",
						100 );

		// Create the stores backed by the profile storage:
		identifiers =
				new IdentifiersStore( newStorage,
						startTime );
		// Only the identifier, init and timing stores receive startTime. The others are built from
		// the storage alone.
		initState =
				new InitStore( newStorage,
						startTime );
		deviceState =
				new DeviceStore( newStorage );
		config =
				new ConfigStore( newStorage );
		sessionState =
				new SessionStore( newStorage );
		timingState =
				new TimingStore( newStorage, startTime );

		// Assigning the queues and loading every store happen inside one lock. A getter waiting on
		// this lock therefore returns only loaded objects.
		synchronized( this ) {

			// Set instance variables:
			storage = newStorage;
			eventsQueue = newEventsQueue;
			updatesQueue = newUpdatesQueue;
			identityLinkQueue = newIdentityLinkQueue;
			tokenQueue = newTokenQueue;
			sessionQueue = newSessionQueue;
			clicksQueue = newClicksQueue;

			// Allow sub-components to load:
			identifiers.load();
			initState.load();
			deviceState.load();
			config.load();
			sessionState.load();
			timingState.load();

			// Runs only after all stores have loaded, because the upgrade is given the loaded
			// identifier, device and session stores. A profile that is already linked skips it.
			if( !identifiers.isLinked() ) {
				ProfileUpgrader.upgrade( context,
						startTime,
						identifiers,
						deviceState,
						sessionState );
			}
		}
	}
}
