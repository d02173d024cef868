package app.mediator;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;

import com.facebook.FacebookException;
import com.facebook.HttpMethod;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;

import io.grpc.Status;
import io.grpc.StatusException;
import io.grpc.StatusRuntimeException;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import anr.AnrDetector;
import anr.AnrHandler;
import arch.Callback;
import checks.Checks;
import crashshield.CrashShield;
import encoding.Encoding;
import errors.Throwables;
import extractor.Extractor;
import extractor.ExtractorsFactory;
import fiam.KeyedItem;
import formats.DefaultExtractor;
import jobs.Runner;
import messaging.SharedState;
import metadata.Manager;
import platform.Loader;
import reactive.Handler;
import reactive.Sink;
import remote.Converter;
import remote.Errors;
import schema.DataItem;
import sdk.FacebookSdk;
import sdk.GraphRequest;
import sdk.Util;
import sdkutil.Logging;
import sdkutil.Utility;
import sharing.Photo;
import sqlite.SqlDatabase;
import sqlite.WriteStatement;
import storage.EventStore;
import streams.Message;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.Task;
import util.Provider;

/**
 * One object serves many roles, chosen by kind. Each method handles only some kinds, and any kind
 * it does not list falls into its default branch, so a kind must be paired with the interface it
 * was built for.
 */
public final class SwitchAdapter implements Callback, FeatureManager.a_2, com.facebook.share.internal.b_2.a_2, EventStore.Callback, Provider, ExtractorsFactory, MediaCodecUtil.f_2, Manager.Callback, Loader.Callback, SuccessListener, Converter, FailureListener, Handler, Sink {
   public final int kind;

   @Override
   public final JSONObject a(Photo photo) {
      Checks.requireParameter(photo, "photo");
      Uri imageUri = photo.imageUri;
      // Non-web URIs are rejected before any JSON is built. The result holds only the "url" key.
      if (!Utility.isWebUri(imageUri)) {
         throw new FacebookException("Only web images may be used in OG objects shared via the web dialog");
      } else {
         JSONObject object = new JSONObject();

         try {
            object.put("url", String.valueOf(imageUri));
            return object;
         } catch (JSONException e) {
            throw new FacebookException("Unable to attach images", e);
         }
      }
   }

   @Override
   public final Object apply(Object input) {
      // The listed kinds are 0, 1, 10, 11, 12, 21, 22, 25 and 26. Every other kind reaches
      // default, which casts the input to Throwable.
      switch (this.kind) {
         case 0:
            return ((SqlDatabase) input).read();
         case 1:
            return ((WriteStatement) input).executeWrite();
         case 10: {
            SQLiteDatabase database = (SQLiteDatabase) input;
            Encoding encoding = EventStore.encoding;
            // DISTINCT returns each transport context once even when it has many events. The join
            // leaves out contexts that have no events.
            return (List) EventStore.withCursor(
               database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]),
               new RowMapper(8)
            );
         }
         case 11: {
            Cursor cursor = (Cursor) input;
            Encoding encoding = EventStore.encoding;
            // An empty cursor yields 0 instead of throwing.
            return cursor.moveToNext() ? cursor.getLong(0) : 0L;
         }
         case 12:
            return ((Cursor) input).moveToNext();
         case 21:
            // The cursor is not moved here, so the caller must already have it positioned on a
            // row.
            return ((Cursor) input).getLong(0);
         case 22: {
            Cursor cursor = (Cursor) input;
            int unusedValue = com.google.firebase.firestore.local.l_2.k;
            return cursor.getLong(0);
         }
         case 25: {
            List list = (List) input;
            if (list == null) {
               throw new NullPointerException("source is null");
            }

            return new io.reactivex.internal.operators.observable.i_2<>(list);
         }
         case 26: {
            CampaignProto$ThickContent content = (CampaignProto$ThickContent) input;
            // Only these four message types become a Message. Any other type returns c_2.d.
            switch (content.A().E()) {
               case BANNER:
               case IMAGE_ONLY:
               case MODAL:
               case CARD:
                  return Message.of(content);
               default:
                  com.bumptech.glide.e.y();
                  return io.reactivex.internal.operators.maybe.c_2.d;
            }
         }
         default: {
            Throwable error = (Throwable) input;
            return io.reactivex.internal.operators.completable.a_2.d;
         }
      }
   }

   @Override
   public final void f(boolean enabled) {
      switch (this.kind) {
         case 2: {
            FacebookSdk sdk = FacebookSdk.INSTANCE;
            // The reporters are registered only when the argument and Util.isEnabled() are both
            // true.
            if (enabled && Util.isEnabled()) {
               FeatureManager manager = FeatureManager.a;
               FeatureManager.Feature crashReport = FeatureManager.Feature.CrashReport;
               FeatureManager.a(new RowMapper(7), crashReport);
               FeatureManager.Feature errorReport = FeatureManager.Feature.ErrorReport;
               FeatureManager.a(new CallbackAdapter(6), errorReport);
               FeatureManager.Feature anrReport = FeatureManager.Feature.AnrReport;
               FeatureManager.a(new SwitchAdapter(7), anrReport);
            }
            return;
         }
         case 3:
            if (enabled) {
               // Only true is written. A false argument leaves featureEnabled as it was.
               FacebookSdk.featureEnabled = true;
            } else {
               FacebookSdk sdk = FacebookSdk.INSTANCE;
            }
            return;
         case 5:
            if (enabled) {
               ModelManager modelManager = ModelManager.a;
               // A class already marked as crashing is skipped. A Throwable raised while
               // scheduling goes to CrashShield instead of the caller.
               if (!CrashShield.isCrashing(ModelManager.class)) {
                  try {
                     Runner runner = new Runner(2);

                     try {
                        FacebookSdk.getExecutor().execute(runner);
                     } catch (Exception ignored) {
                        // a task that cannot be scheduled is skipped
                     }
                  } catch (Throwable t) {
                     CrashShield.handleThrowable(ModelManager.class, t);
                  }
               }
            }
            return;
         case 6:
            if (enabled) {
               boolean cloudBridgeFlag = com.facebook.appevents.cloudbridge.b_2.d;

               try {
                  if (false) {
                     throw (JSONException) null;
                  }

                  com.facebook.appevents.cloudbridge.a_2 callback = new com.facebook.appevents.cloudbridge.a_2(0);
                  GraphRequest request = new GraphRequest(null, Checks.concat("/cloudbridge_settings", FacebookSdk.getApplicationId()), null, HttpMethod.GET, callback, 32);
                  Logging.Logger logger = Logging.LOGGER;
                  Logging.Logger.log(LoggingBehavior.APP_EVENTS, "com.facebook.appevents.cloudbridge.b", " \n\nCreating Graph Request: \n=============\n%s\n\n ", request);
                  request.execute();
               } catch (JSONException e) {
                  Logging.Logger logger = Logging.LOGGER;
                  Logging.Logger.log(LoggingBehavior.APP_EVENTS, "com.facebook.appevents.cloudbridge.b", " \n\nGraph Request Exception: \n=============\n%s\n\n ", Throwables.stackTrace(e));
               }
            }
            return;
         default:
            if (enabled) {
               AtomicBoolean started = AnrHandler.started;
               Class<AnrHandler> handlerClass = AnrHandler.class;
               // Holding the class lock and using getAndSet(true) means the reports are sent and
               // the detector scheduled at most once while started stays true. Later calls do
               // nothing.
               synchronized (handlerClass) {
                  if (!CrashShield.isCrashing(handlerClass)) {
                     try {
                        if (!AnrHandler.started.getAndSet(true)) {
                           FacebookSdk sdk = FacebookSdk.INSTANCE;
                           if (Util.isEnabled()) {
                              AnrHandler.sendReports();
                           }

                           int interval = AnrDetector.checkInterval;
                           if (!CrashShield.isCrashing(AnrDetector.class)) {
                              try {
                                 // The detect task runs at once with no delay and then every 500
                                 // ms at a fixed rate.
                                 AnrDetector.executor.scheduleAtFixedRate(AnrDetector.detectTask, 0L, 500, TimeUnit.MILLISECONDS);
                              } catch (Throwable scheduleError) {
                                 CrashShield.handleThrowable(AnrDetector.class, scheduleError);
                              }
                           }
                        }
                     } catch (Throwable error) {
                        CrashShield.handleThrowable(handlerClass, error);
                     }
                  }
               }
            }
            return;
      }
   }

   public final Extractor[] createExtractors() {
      return new Extractor[]{new DefaultExtractor()};
   }

   @Override
   public final Object extractResult(Task task) {
      try {
         switch (this.kind) {
            case 20: {
               com.google.firebase.firestore.model.g_2 document = (com.google.firebase.firestore.model.g_2) task.getResult();
               // A document that fails c() becomes null only when h() holds. Otherwise the cache
               // miss is raised as UNAVAILABLE.
               if (!document.c()) {
                  if (!document.h()) {
                     throw new FirebaseFirestoreException("Failed to get document from cache. (However, this document may exist on the server. Run again without setting source to CACHE to attempt to retrieve the document from the server.)", FirebaseFirestoreException.Code.UNAVAILABLE);
                  }

                  document = null;
               }

               return document;
            }
            case 23: {
               SwitchAdapter adapter = Errors.adapter;
               if (task.isSuccessful()) {
                  return (Void) task.getResult();
               }

               Throwable error = task.getException();
               Status status;
               // gRPC status exceptions are converted through Errors.fromStatus first. A
               // FirebaseFirestoreException is rethrown as is, and anything else is wrapped as
               // UNKNOWN with the original kept as its cause.
               if (error instanceof StatusException) {
                  status = ((StatusException) error).getStatus();
                  error = Errors.fromStatus(status);
               } else if (error instanceof StatusRuntimeException) {
                  status = ((StatusRuntimeException) error).getStatus();
                  error = Errors.fromStatus(status);
               }

               if (error instanceof FirebaseFirestoreException) {
                  throw error;
               }

               throw new FirebaseFirestoreException(error.getMessage(), FirebaseFirestoreException.Code.UNKNOWN, error);
            }
            default: {
               Object state = SharedState.value;
               return 403;
            }
         }
      } catch (Throwable thrown) {
         // Checked exceptions such as FirebaseFirestoreException leave this method unchanged,
         // without being declared.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final Object apply(Object first, Object second) {
      String key = (String) first;
      DataItem item = (DataItem) second;
      return new KeyedItem(key, item);
   }

   public SwitchAdapter(int kind) {
      this.kind = kind;
   }

   @Override
   public final void accept(Object listener) {
      switch (this.kind) {
         // Kind 13 calls b(), and every other kind calls c().
         case 13:
            ((com.google.android.exoplayer2.drm.c_2.a_2) listener).b();
            return;
         default:
            ((com.google.android.exoplayer2.drm.c_2.a_2) listener).c();
      }
   }

   @Override
   public final String deviceType(Context context) {
      int sdkInt = Build.VERSION.SDK_INT;
      // The checks run in order and the first match wins, so a device reporting both tv and watch
      // is "tv". Embedded is checked only on API 26 and above, and no match returns "".
      if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
         return "tv";
      }

      if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
         return "watch";
      }

      if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
         return "auto";
      }

      if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
         return "embedded";
      }

      return "";
   }

   @Override
   public final int c(Object codec) {
      com.google.android.exoplayer2.mediacodec.c_2 codecInfo = (com.google.android.exoplayer2.mediacodec.c_2) codec;
      Pattern pattern = MediaCodecUtil.a;
      // For example, a codec named "OMX.google.aac.decoder" gives 1, and any other prefix gives 0.
      return codecInfo.a.startsWith("OMX.google") ? 1 : 0;
   }

   @Override
   public final Extractor[] createExtractorsFor(Uri uri, Map map) {
      // The uri and map are ignored, and a new single DefaultExtractor is returned.
      return createExtractors();
   }

   @Override
   public final boolean shouldReject(int majorVersion, int id0, int id1, int id2, int id3) {
      // No version or id is ever rejected.
      return false;
   }

   @Override
   public final void onSuccess(Object result) {
      String value = (String) result;
      com.bumptech.glide.e.z();
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
