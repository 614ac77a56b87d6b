/*
 * Implements a Producer whose invoke dispatches on the id fixed at construction. Depending on the
 * case, it builds a new object, returns a shared instance or serializer, returns null after
 * reading a locals field, or throws. Ids 0 to 28 have their own cases, and every other id falls to
 * the last branch, which returns Remote's serializer.
 */
package unnamed

import android.graphics.PathMeasure
import com.priteza.tempovpn.clash.remote.Remote
import com.priteza.tempovpn.core.model.LogMessage
import com.priteza.tempovpn.core.model.Provider
import com.priteza.tempovpn.core.model.ProxyGroup
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.logging.LoggerJvmKt
import io.ktor.http.MimesKt
import io.ktor.http.content.PartData
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProduceKt

class DependencyFactory(@JvmField val id: Int) : Producer {

    /**
     * The owner argument is neither stored nor read, so a factory built this way always runs case
     * 16, the kotlin.Unit descriptor.
     */
    constructor(owner: DescriptorOwner) : this(16)

    // Each id selects one of the values this factory can produce.
    override fun invoke(): Any? {
        when (id) {
            0 -> return IntPairState(0, 0)
            1 -> {
                // The value read is discarded, and cases 1, 3, 4, 22 and 24 all yield null.
                LifecycleLocals.local
                return null
            }
            // Cases 2 and 6 never return a value, so any invoke with these ids throws
            // IllegalStateException.
            2 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            3 -> {
                ViewModelLocals.local
                return null
            }
            4 -> {
                ActivityLocals.local
                return null
            }
            5 -> {
                SavedStateLocals.local
                // The locals read is discarded here too, but this case returns DefaultValues.EMPTY
                // rather than null.
                return DefaultValues.EMPTY
            }
            6 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            7 -> return LogMessage.createSerializer()
            8 -> return LogMessage.Level.createSerializer()
            9 -> return LoggerJvmKt.a()
            10 -> return SharedDefaults.INSTANCE
            11 -> return MimesKt.b()
            // A new random UUID is made on each call, so repeated invokes of the same factory
            // return different values.
            12 -> return UUID.randomUUID()
            13 -> return StateStore()
            14 -> {
                val registry = InitializerRegistry(16)
                val initializer = ModelInitializer(19)
                registry.register(ClassReferences.of(RegisteredModel::class.java), initializer)
                return registry.build()
            }
            15 -> {
                // The scope is cancelled before it is returned, so its Job is already cancelled
                // and any coroutine later launched in it is cancelled at once.
                val scope = CoroutineScope(ScopeContexts.DEFAULT)
                scope.cancel()
                return scope
            }
            16 -> {
                val kind = DescriptorKind.OBJECT
                val elements = emptyArray<ElementDescriptor>()
                // The descriptor is built only when the serial name is not blank and the kind is
                // not CLASS. Its element count comes from the builder's element names, and its
                // element list is empty.
                if (!StringChecks.isBlank("kotlin.Unit")) {
                    if (kind != DescriptorKind.CLASS) {
                        val builder = DescriptorBuilder("kotlin.Unit")
                        return BuiltDescriptor(
                            "kotlin.Unit",
                            kind,
                            builder.elementNames.size,
                            ArrayConversions.toList(elements),
                            builder
                        )
                    }
                    Errors.illegalArgument("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                } else {
                    Errors.illegalArgument("Blank serial names are prohibited")
                }
                // This return is reached only if an Errors.illegalArgument call returns normally.
                return null
            }
            17 -> return OkHttpEngine.h()
            18 -> {
                LayoutDefaults.flags
                // The flags value is read and dropped, and the case always returns the constant 3.
                return 3
            }
            19 -> return DragState()
            20 -> return PartData.BinaryChannelItem.c()
            21 -> return PathMeasureWrapper(PathMeasure())
            22 -> {
                PointerLocals.local
                return null
            }
            23 -> return Dispatchers.IO
            24 -> {
                PlatformLocals.local
                return null
            }
            25 -> return ProduceKt.a()
            26 -> return Provider.createChildSerializer()
            27 -> return Provider.createSerializer()
            28 -> return ProxyGroup.createSerializer()
            else -> return Remote.createSerializer()
        }
    }
}
