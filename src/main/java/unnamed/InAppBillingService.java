/*
 * Binder client for the in-app billing service: asInterface hands back a local implementation when
 * the binder lives in the same process, and otherwise a Proxy that packs each call into a Parcel
 * and sends it by transaction number. Every proxy call writes the interface token, then its
 * arguments in a fixed order, sends the transaction, rethrows any exception in the reply, and
 * reads the result. If the transaction is not handled and a default implementation is set, the
 * call goes to that implementation instead. Both parcels are recycled on every path.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Local interface for the AIDL in-app billing service definition
 */
public interface InAppBillingService extends IInterface {
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle getBuyIntentForSkus(int apiVersion, String packageName, List<String> skus, String type, String developerPayload, String extraData) throws RemoteException;

    abstract class Stub extends Binder implements InAppBillingService {

        /**
         * A null binder yields null rather than a proxy.
         */
        public static InAppBillingService asInterface(IBinder iBinder){
            if (iBinder == null) {
                return null;
            }
            // The descriptor must match the service's own descriptor exactly, or the local lookup
            // and the remote token check will both fail.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.android.vending.billing.IInAppBillingService");
            if (queryLocalInterface != null && queryLocalInterface instanceof InAppBillingService) {
                return (InAppBillingService) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        /**
         * Returns the static fallback stored on Proxy, which is null unless something assigns it.
         */
        public static InAppBillingService getDefaultImpl(){
            return Proxy.defaultImpl;
        }

        private static class Proxy implements InAppBillingService {
            /**
             * Public and static, so one fallback serves every proxy instance.
             */
            public static InAppBillingService defaultImpl;

            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The service reads the arguments in the same order, so the token and writes
                    // below must keep this exact sequence.
                    data.writeInterfaceToken("com.android.vending.billing.IInAppBillingService");
                    data.writeInt(apiVersion);
                    data.writeString(packageName);
                    data.writeString(type);
                    // Transaction code 1 identifies this call; a false return from transact
                    // triggers the fallback only when a default implementation exists, and
                    // otherwise the reply is read as usual.
                    if (!this.remote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isBillingSupported(apiVersion, packageName, type);
                    }
                    // Rethrows an exception that the service wrote into the reply before any
                    // result is read.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // The finally block returns both parcels to the pool even when the call throws
                    // or takes the fallback path.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.android.vending.billing.IInAppBillingService");
                    data.writeInt(apiVersion);
                    data.writeString(packageName);
                    data.writeString(type);
                    // A 1 or 0 flag tells the reader whether a Bundle follows, so a null skus
                    // argument is sent as just the 0 flag.
                    if (skus != null) {
                        data.writeInt(1);
                        skus.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.remote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getSkuDetails(apiVersion, packageName, type, skus);
                    }
                    reply.readException();
                    // The reply uses the same flag scheme: a nonzero int means a Bundle follows,
                    // and zero gives a null result.
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.android.vending.billing.IInAppBillingService");
                    data.writeInt(apiVersion);
                    data.writeString(packageName);
                    data.writeString(type);
                    data.writeString(continuationToken);
                    // Transaction code 4 is used here; the continuation token is sent as a plain
                    // string.
                    if (!this.remote.transact(4, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPurchases(apiVersion, packageName, type, continuationToken);
                    }
                    reply.readException();
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.android.vending.billing.IInAppBillingService");
                    data.writeInt(apiVersion);
                    data.writeString(packageName);
                    data.writeString(sku);
                    data.writeString(type);
                    data.writeString(developerPayload);
                    // Transaction code 3 is used here, with sku written before type, unlike the
                    // other calls.
                    if (!this.remote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
                    }
                    reply.readException();
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Bundle getBuyIntentForSkus(int apiVersion, String packageName, List<String> skus, String type, String developerPayload, String extraData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.android.vending.billing.IInAppBillingService");
                    data.writeInt(apiVersion);
                    data.writeString(packageName);
                    // The skus list is written as a string list, and transaction code 7 is used.
                    data.writeStringList(skus);
                    data.writeString(type);
                    data.writeString(developerPayload);
                    data.writeString(extraData);
                    if (!this.remote.transact(7, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getBuyIntentForSkus(apiVersion, packageName, skus, type, developerPayload, extraData);
                    }
                    reply.readException();
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
