/*
 * Builds an AccountComponent by wiring its providers by hand from a required context, and
 * separately runs the account setup steps. buildComponent fills the component's fields in
 * dependency order: each provider is built from ones made just before it, and some fields are
 * written and then read back for the next step. One handlerProvider instance fills several roles,
 * so every consumer shares it.
 */
package unnamed

import android.content.Context
import com.priteza.tempovpn.ktor.AlphaAccountService
import com.priteza.tempovpn.ktor.LocationService

internal class AccountInitializer {
    var appContext: Context? = null

    /** Returns a successfully built component. */
    fun buildComponent(): AccountComponent {
        val context = appContext
            ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val component = AccountComponent()
        component.repositoryProvider =
            DoubleCheckProvider.factory(FirebaseInstallationsRepository_Factory.instance)
        val contextHolder = ThreadSafeHolder(19, context)
        component.contextHolder = contextHolder
        val adsClientFactory = MobileAdsClient_Factory(8, contextHolder)
        component.clientProvider =
            DoubleCheckProvider.factory(ComponentHolder(20, contextHolder, adsClientFactory, false))
        // This reads the field back from the component, so it must stay after the assignment
        // above.
        val holder = component.contextHolder
        component.listener = Listener(23, holder)
        val taggedProvider = DoubleCheckProvider.factory(MobileAdsClient_Factory(13, holder))
        val listener = component.listener
        val handlerProvider = DoubleCheckProvider.factory(MultiRoleHandler(2, listener, taggedProvider))
        component.handlerProvider = handlerProvider
        val jobMergerFactory = MultiRoleJobMerger_Factory(6)
        val contextHolder2 = component.contextHolder
        val snapshot = SnapshotThreadLocal(contextHolder2, handlerProvider, jobMergerFactory, 10)
        val repositoryProvider = component.repositoryProvider
        val clientProvider = component.clientProvider
        val lookup = FactoryLookup(repositoryProvider, clientProvider, snapshot, handlerProvider, handlerProvider, 2)
        val store = FileStore()
        store.context = contextHolder2
        store.client = clientProvider
        store.handler = handlerProvider
        store.snapshot = snapshot
        store.repository = repositoryProvider
        store.workerHandler = handlerProvider
        store.jobHandler = handlerProvider
        // The lookup, file store and hook holder receive the same repository, client, snapshot and
        // handler providers, and are joined into the store provider last.
        val hookHolder = HookHolder(repositoryProvider, handlerProvider, snapshot, handlerProvider, 21)
        component.storeProvider = DoubleCheckProvider.factory(SnapshotThreadLocal(lookup, store, hookHolder, 16))
        return component
    }

    /**
     * Runs three suspending steps in order, each starting only after the previous one returns:
     * access setup through the insets helper, a location lookup, then ensuring the account.
     */
    suspend fun initializeAccount() {
        val context = appContext
        WindowInsetsHelper.instance.requestVpnAccessSetup(context)
        LocationService.getUserLocation()
        AlphaAccountService.ensureAccount(context)
    }

    constructor()
    /**
     * Sets appContext here, so buildComponent can be called without assigning it first.
     */
    constructor(context: Context?, flag: Boolean) {
        appContext = context
    }
}
