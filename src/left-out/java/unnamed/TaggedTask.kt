/*
 * Bundles an integer kind and two untyped operands, first and second, into one object that serves
 * as a callback for many single-method interfaces. Each method casts first and second to the types
 * that method needs and works only through them, so one instance is meant to be used through one
 * of its methods. Only execute, create and run read kind, and use it to pick a branch. Results
 * reach callers through return values, a Completer, posted callbacks or changes to the objects
 * held in first and second.
 */
package unnamed

import android.net.http.UrlResponseInfo
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import java.io.IOException
import java.net.URL
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

class TaggedTask(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : ProgressCheck, InstanceFactory, ThrowingRunnable, ForwardingListener, CompletionListener, DatabaseFunction, GuardedSection, com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener, ThrowingSupplier {

    /**
     * The return value is always the empty string; the verification result reaches the caller only
     * through completer. On API level 31 or higher, one certificate (two on non-user builds) is
     * passed with the app's package name to InstallerVerifier.verify, which reports through a
     * VerificationCallback that wraps completer. Every other path sets completer to "" directly.
     */
    fun checkCertificates(completer: Completer): Any? {
        val context = first as android.content.Context
        val c = second as ads_mobile_sdk.CertificateConfig
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            try {
                val packageName = context.packageName
                val certificateFactory = java.security.cert.CertificateFactory.getInstance("X.509")
                val certificatesList = ArrayList<java.security.cert.Certificate>()

                // The configured certificate is used when set, the built-in one otherwise.
                val encodedCert = arrayOf<String>(
                        c.primaryCertificate(),
                        "308204433082032ba003020102020900c2e08746644a308d300d06092a864886f70d01010405003074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964301e170d3038303832313233313333345a170d3336303130373233313333345a3074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f696430820120300d06092a864886f70d01010105000382010d00308201080282010100ab562e00d83ba208ae0a966f124e29da11f2ab56d08f58e2cca91303e9b754d372f640a71b1dcb130967624e4656a7776a92193db2e5bfb724a91e77188b0e6a47a43b33d9609b77183145ccdf7b2e586674c9e1565b1f4c6a5955bff251a63dabf9c55c27222252e875e4f8154a645f897168c0b1bfc612eabf785769bb34aa7984dc7e2ea2764cae8307d8c17154d7ee5f64a51a44a602c249054157dc02cd5f5c0e55fbef8519fbe327f0b1511692c5a06f19d18385f5c4dbc2d6b93f68cc2979c70e18ab93866b3bd5db8999552a0e3b4c99df58fb918bedc182ba35e003c1b4b10dd244a8ee24fffd333872ab5221985edab0fc0d0b145b6aa192858e79020103a381d93081d6301d0603551d0e04160414c77d8cc2211756259a7fd382df6be398e4d786a53081a60603551d2304819e30819b8014c77d8cc2211756259a7fd382df6be398e4d786a5a178a4763074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964820900c2e08746644a308d300c0603551d13040530030101ff300d06092a864886f70d010104050003820101006dd252ceef85302c360aaace939bcff2cca904bb5d7a1661f8ae46b2994204d0ff4a68c7ed1a531ec4595a623ce60763b167297a7ae35712c407f208f0cb109429124d7b106219c084ca3eb3f9ad5fb871ef92269a8be28bf16d44c8d9a08e6cb2f005bb3fe2cb96447e868e731076ad45b33f6009ea19c161e62641aa99271dfd5228c5c587875ddb7f452758d661f6cc0cccb7352e424cc4365c523532f7325137593c4ae341f4db41edda0d0b1071a7c440f0fe9ea01cb627ca674369d084bd2fd911ff06cdbf2cfa10dc0f893ae35762919048c7efc64c7144178342f70581c9de573af55b390dd7fdb9418631895d5f759f30112687ff621410c069308a"
                )

                var encodedCertsIndex = ""
                // TextUtils.isEmpty treats null as empty, so a null configured value also falls
                // through to the second array slot.
                for (index in 0 until 2) {
                    encodedCertsIndex = encodedCert[index]
                    if (!android.text.TextUtils.isEmpty(encodedCertsIndex)) break
                }

                // Hex decoding uses the lowercase alphabet. If the decoded bytes are not a valid
                // X.509 certificate, generateCertificate throws CertificateException, and the
                // catch below resolves completer with "".
                val decodedCert = TextEncoding.HEX.lowerCase().decode(encodedCertsIndex)
                val defaultCertificate = certificateFactory.generateCertificate(java.io.ByteArrayInputStream(decodedCert))
                certificatesList.add(defaultCertificate)

                // Any build type other than "user", such as "userdebug" or "eng", adds a second
                // certificate. It is chosen the same way, from debugCertificate() or the built-in
                // fallback.
                if (!android.os.Build.TYPE.equals("user")) {
                    val androidCert = arrayOf<String>(
                            c.debugCertificate(),
                            "308204a830820390a003020102020900d585b86c7dd34ef5300d06092a864886f70d0101040500308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d301e170d3038303431353233333635365a170d3335303930313233333635365a308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d30820120300d06092a864886f70d01010105000382010d00308201080282010100d6ce2e080abfe2314dd18db3cfd3185cb43d33fa0c74e1bdb6d1db8913f62c5c39df56f846813d65bec0f3ca426b07c5a8ed5a3990c167e76bc999b927894b8f0b22001994a92915e572c56d2a301ba36fc5fc113ad6cb9e7435a16d23ab7dfaeee165e4df1f0a8dbda70a869d516c4e9d051196ca7c0c557f175bc375f948c56aae86089ba44f8aa6a4dd9a7dbf2c0a352282ad06b8cc185eb15579eef86d080b1d6189c0f9af98b1c2ebd107ea45abdb68a3c7838a5e5488c76c53d40b121de7bbd30e620c188ae1aa61dbbc87dd3c645f2f55f3d4c375ec4070a93f7151d83670c16a971abe5ef2d11890e1b8aef3298cf066bf9e6ce144ac9ae86d1c1b0f020103a381fc3081f9301d0603551d0e041604148d1cc5be954c433c61863a15b04cbc03f24fe0b23081c90603551d230481c13081be80148d1cc5be954c433c61863a15b04cbc03f24fe0b2a1819aa48197308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d820900d585b86c7dd34ef5300c0603551d13040530030101ff300d06092a864886f70d0101040500038201010019d30cf105fb78923f4c0d7dd223233d40967acfce00081d5bd7c6e9d6ed206b0e11209506416ca244939913d26b4aa0e0f524cad2bb5c6e4ca1016a15916ea1ec5dc95a5e3a010036f49248d5109bbf2e1e618186673a3be56daf0b77b1c229e3c255e3e84c905d2387efba09cbf13b202b4e5a22c93263484a23d2fc29fa9f1939759733afd8aa160f4296c2d0163e8182859c6643e9c1962fa0c18333335bc090ff9a6b22ded1ad444229a539a94eefadabd065ced24b3e51e5dd7b66787bef12fe97fba484c423fb4ff8cc494c02f0f5051612ff6529393e8e46eac5bb21f277c151aa5f2aa627d1e89da70ab6033569de3b9897bfff7ca9da3e1243f60b"
                    )
                    encodedCertsIndex = ""
                    for (index in 0 until 2) {
                        encodedCertsIndex = androidCert[index]
                        if (!android.text.TextUtils.isEmpty(encodedCertsIndex)) break
                    }
                    val decodedAndroidCert = TextEncoding.HEX.lowerCase().decode(encodedCertsIndex)
                    val androidCertificate = certificateFactory.generateCertificate(java.io.ByteArrayInputStream(decodedAndroidCert))
                    certificatesList.add(androidCertificate)
                }

                val packageManager = context.packageManager
                val callback = VerificationCallback(completer)
                // The list order is fixed: the primary certificate comes first, then the debug one
                // when it was added.
                InstallerVerifier.verify(packageManager, packageName, certificatesList, callback)

            } catch (ex: android.content.pm.PackageManager.NameNotFoundException) {
                completer.set("")
            } catch (ex: java.security.cert.CertificateException) {
                completer.set("")
            } catch (ex: NoClassDefFoundError) {
                completer.set("")
            }
        } else {
            completer.set("")
        }
        return ""
    }

    /**
     * Returns one batch of stored events with their metadata attached. It loads events for the
     * target's own priority, then tops up from the other priorities, then reads event_metadata for
     * every loaded id and rebuilds each event that has metadata rows. The returned list is the
     * same mutable list the first loadEvents call produced.
     */
    override fun apply(o: Any?): Any? {
        val b = first as EventStore
        val c = second as TransportTarget
        val database = o as android.database.sqlite.SQLiteDatabase
        val query = b.loadEvents(database, c, b.config.batchSize)
        val priorities = EventPriority.values()
        // Fill the remaining batch with events of the other priorities.
        for (priority in priorities) {
            // Priorities are visited in enum order, skipping the target's own. Example: with
            // batchSize 10, if 6 events were loaded first, the next priority is asked for 4. If it
            // returns 4, elementsToAdd becomes 0 and the loop stops.
            if (priority != c.priority) {
                val elementsToAdd = b.config.batchSize - query.size
                if (elementsToAdd <= 0) break
                query.addAll(b.loadEvents(database, c.withPriority(priority), elementsToAdd))
            }
        }
        val hashMap = HashMap<Long, HashSet<MetadataEntry>>()
        // Commas go only between ids, so ids 4, 9 and 12 give "event_id IN (4,9,12)".
        var stringBuilder = StringBuilder("event_id IN (")

        for (index in 0 until query.size) {
            stringBuilder.append((query[index] as StoredEvent).id)
            if (index < query.size - 1) {
                stringBuilder.append(',')
            }
        }
        stringBuilder = stringBuilder.append(')')
        val cursor = database.query("event_metadata", arrayOf("event_id", "name", "value"), stringBuilder.toString(), null, null, null, null)
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Rows are grouped by event id, so the first row seen for an id creates that id's
                // set.
                var metadataSet = hashMap[eventId]
                if (metadataSet == null) {
                    metadataSet = HashSet<MetadataEntry>()
                    hashMap[eventId] = metadataSet
                }
                metadataSet.add(MetadataEntry(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            // The cursor is closed in finally, so it is released even when reading a row throws.
            cursor.close()
        }

        val listIterator = query.listIterator()
        while (listIterator.hasNext()) {
            val storedEvent = listIterator.next() as StoredEvent
            val eventId = storedEvent.id
            // Events with no metadata rows stay in the list unchanged.
            if (!hashMap.containsKey(eventId)) continue
            val builder = storedEvent.event.toBuilder()
            for (entry in hashMap[eventId]!!) {
                builder.addMetadata(entry.name, entry.value)
            }
            // listIterator.set replaces the current element in place, so the list keeps its order
            // and size.
            listIterator.set(StoredEvent(eventId, storedEvent.target, builder.build()))
        }
        return query
    }

    /**
     * Once b.done is true, later calls return true without touching either object. Otherwise it
     * refreshes, resolves the offset against b.origin, writes it back to c.offset, and tries to
     * advance to offset plus length. Example: a resolved offset of 100 and a length of 20 calls
     * tryAdvance(handle, 120). done becomes true when that call returns false.
     */
    override fun advanceAndCheck(): Boolean {
        val b = first as PositionTracker
        val c = second as OffsetState
        if (!b.done) {
            b.refresh()
            var queueIndexLong = OffsetState.resolve(b.origin, c.offset)
            c.offset = queueIndexLong
            queueIndexLong += c.length
            b.done = !b.tryAdvance(b.handle, queueIndexLong)
        }
        return b.done
    }

    /**
     * Selector indexes 0 to 3 map to four fixed classes. Any other index, including a negative
     * one, maps to FallbackService. The instance is looked up in the owner's store through the
     * provider held in first.
     */
    fun resolveServiceClass(owner: StoreOwner): Any? {
        val b = first as InstanceProvider
        val index = (second as ServiceSelector).index
        return b.get(owner.store(), when (index) {
            0 -> PrimaryService::class.java
            1 -> SecondaryService::class.java
            2 -> TertiaryService::class.java
            3 -> QuaternaryService::class.java
            else -> FallbackService::class.java
        })
    }

    /**
     * The order is first, then second. If the first listener throws, the second never receives the
     * event.
     */
    override fun forwardToBoth(event: ForwardedEvent) {
        val a = first as ForwardingListener
        val b = second as ForwardingListener
        a.forwardToBoth(event)
        b.forwardToBoth(event)
    }

    /**
     * Always returns null. kind 11 deletes event rows by id; any other kind records dropped-event
     * counts.
     */
    override fun execute(): Any? {
        val coordinator = first as UploadCoordinator
        val whereCondition = second

        when (kind) {
            11 -> {
                val idsToDelete = whereCondition as Iterable<*>
                val store = coordinator.eventStore as EventStore
                // An empty id collection skips compiling and running the DELETE entirely.
                if (idsToDelete.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in ".plus(EventStore.joinIds(idsToDelete))
                    val statement = store.database().compileStatement(sql)
                    statement.execute()
                }
            }
            else -> {
                // Each entry maps a key to an Int count, which is widened to Long and recorded
                // against metricsStore with the INVALID_PAYLOD reason.
                val invalidEvents = whereCondition as java.util.HashMap<*, *>
                for ((key, value) in invalidEvents) {
                    val store = coordinator.metricsStore as EventStore
                    store.recordDroppedEvent((value as Int).toLong(), DropReason.INVALID_PAYLOD, key as String)
                }
            }
        }
        return null
    }

    /**
     * kind 3 runs a component factory inside a trace section named by first. Any other kind
     * returns a NamedVersion that pairs first with a value read from the device or app.
     */
    override fun create(container: ComponentLookup): Any? {
        val a = first as String
        val routeInfo = second

        when (kind) {
            3 -> {
                val component = routeInfo as RegisteredComponent
                // endSection runs in finally, so begin and end stay paired even when the factory
                // throws.
                return try {
                    android.os.Trace.beginSection(a)
                    component.factory.create(container)
                } finally {
                    android.os.Trace.endSection()
                }
            }
            else -> {
                val versionSource = routeInfo as VersionExtractor
                val context = container.get(android.content.Context::class.java) as android.content.Context

                // The value stays "" when applicationInfo is null, when no listed feature matches,
                // or when no installer is recorded.
                var subroute = ""
                val index = versionSource.kind
                // versionSource.kind selects the value: 10 gives targetSdkVersion, 11 gives
                // minSdkVersion, 12 gives the form factor, and any other kind gives a value
                // derived from the installer package name.
                when (index) {
                    10 -> {
                        val applicationInfo = context.applicationInfo
                        if (applicationInfo != null) {
                            subroute = applicationInfo.targetSdkVersion.toString()
                        }
                    }
                    11 -> {
                        val applicationInfo = context.applicationInfo
                        if (applicationInfo != null) {
                            subroute = applicationInfo.minSdkVersion.toString()
                        }
                    }
                    12 -> {
                        // Device form factor, first matching feature wins.
                        if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                            subroute = "tv"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                            subroute = "watch"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                            subroute = "auto"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                            subroute = "embedded"
                        }
                    }
                    else -> {
                        // getInstallerPackageName returns null when no installer is recorded for
                        // the package.
                        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
                        if (installerPackageName != null) {
                            subroute = com.google.firebase.FirebaseCommonRegistrar.a(installerPackageName)
                        }
                    }
                }
                return NamedVersion(a, subroute)
            }
        }
    }

    /**
     * The task result is ignored. Only the handle's removal from the pending collection matters,
     * and it is done under the registry's lock so it cannot interleave with other code that holds
     * that lock.
     */
    override fun onComplete(task: TaskResult?) {
        val f = first as ads_mobile_sdk.PendingTaskRegistry
        val s = second as TaskHandle
        synchronized(f.lock) {
            f.pending.remove(s)
        }
    }

    /**
     * The reward item is not read. The flag is set before the launch, so it is already true when
     * EarnedRewardTask starts with the string held in second.
     */
    override fun onUserEarnedReward(item: com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem) {
        val b = first as RewardedAdModel
        val c = second as String
        b.rewardEarned = true
        ScopeExtensions.scopeOf(b).launch(block = EarnedRewardTask(2, c, null) as suspend CoroutineScope.() -> Unit)
    }

    @Throws(IOException::class)
    override fun readFromChannel() {
        val b = first as ChannelUrlRequest
        val buffer = second as java.nio.ByteBuffer
        
        val channel = b.responseChannel
        // readCount goes up only when a channel exists. A missing channel is treated like end of
        // stream.
        val bytesRead = if (channel != null) {
            b.readCount++
            channel.read(buffer)
        } else -1
        
        // A read of 0 bytes also counts as a completed read. Each call reads at most once, so the
        // caller has to call again to get more data.
        if (bytesRead != -1) {
            val a = b.callback
            a.post(CallbackInvocation(a, b.responseInfo, buffer, 4), "onReadCompleted")
            return
        }
        // At end of stream, or when there is no channel, the channel is closed before the state
        // check. Any repeat arrival at this point only closes the channel again.
        b.responseChannel?.close()
        // Only the first transition from reading to finished reports success.
        if (b.state.compareAndSet(5, 7)) {
            b.runGuarded(RequestTask(b, 2), "fireDisconnect")
            val a = b.callback
            a.postFinal(CallbackTask(a, b.responseInfo, 1), "onSucceeded")
        }
    }

    /**
     * kind 1 opens a connection to the URL in second through the holder's engine and returns it.
     * Any other kind forwards a wrapped response-started notification to the adapter's callback
     * and returns null.
     */
    @Throws(IOException::class)
    override fun run(): Any? {
        val a = kind
        val b = first
        val c = second

        return when (a) {
            1 -> {
                val holder = b as EngineHolder
                val url = c as URL
                holder.engine.openConnection(url)
            }
            else -> {
                val adapter = b as ResponseCallbackAdapter
                // The original request object and a wrapper around the platform UrlResponseInfo
                // are passed, not the raw info.
                adapter.callback.onResponseStarted(adapter.request, ResponseInfoWrapper.wrap(c as UrlResponseInfo))
                null
            }
        }
    }
}
