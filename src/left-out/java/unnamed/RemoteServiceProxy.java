/*
 * Binder proxy with four calls. Each writes the target binder, a string and further arguments into
 * a request parcel, transacts with a fixed code (2, 4, 7 or 8) and converts the returned strong
 * binder through ButtonContext.fromBinder. The constructor's binder, descriptor and code go to
 * RemoteProxyBase.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy extends RemoteProxyBase {
    public RemoteServiceProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }

    public final WrappedObject getService(ButtonContext target, String str, int i) throws RemoteException {
        // Parcels are positional: the receiver must read binder, string and int in exactly this
        // order, so reordering these writes breaks the call.
        Parcel data = obtainData();
        ParcelHelper.writeBinder(data, target);
        data.writeString(str);
        data.writeInt(i);
        Parcel reply = transactAndReply(data, 2);
        WrappedObject result = ButtonContext.fromBinder(reply.readStrongBinder());
        // The reply is recycled only after its binder has been read, because a recycled parcel
        // must not be read again.
        reply.recycle();
        return result;
    }

    public final WrappedObject getServiceFor(ButtonContext target, String str, int i) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeBinder(data, target);
        data.writeString(str);
        data.writeInt(i);
        Parcel reply = transactAndReply(data, 4);
        WrappedObject result = ButtonContext.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    /**
     * The boolean travels as int 1 or 0, followed by the long.
     */
    public final WrappedObject getServiceWithFlag(ButtonContext target, String str, boolean z, long j) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeBinder(data, target);
        data.writeString(str);
        data.writeInt(z ? 1 : 0);
        data.writeLong(j);
        Parcel reply = transactAndReply(data, 7);
        WrappedObject result = ButtonContext.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final WrappedObject getServiceWithTarget(ButtonContext target, String str, int i, ButtonContext extra) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeBinder(data, target);
        data.writeString(str);
        data.writeInt(i);
        // The second binder is written last, after the int.
        ParcelHelper.writeBinder(data, extra);
        Parcel reply = transactAndReply(data, 8);
        WrappedObject result = ButtonContext.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
