package app.mediator;

import android.database.Cursor;
import android.util.Log;

import com.facebook.login.LoginClient;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;

import io.reactivex.internal.functions.Functions;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import arch.Callback;
import campaigns.FetchResponse;
import cct.TransportBackend;
import client.Client;
import components.Request;
import components.Supplier;
import connector.Connector;
import connectors.ClientSlot;
import connectors.ConnectorSlot;
import display.DisplayHost;
import encoding.Encoding;
import fiam.CacheEntry;
import fiam.CacheUpdater;
import fiam.CampaignCache;
import fiam.CampaignFilter;
import fiam.StorageClient;
import fiam.ValueHolder;
import fiam.WriteCallable;
import json.EncoderConfig;
import json.JsonEncoder;
import json.JsonWriterContext;
import listener.Value;
import listener.ValueSource;
import messaging.RequestTracker;
import messaging.Rpc;
import messaging.TopicSync;
import payload.BatchRequest;
import payload.ServerResponse;
import playback.Player;
import reactive.Handler;
import reactive.Processor;
import remote.Converter;
import runtime.TransportContext;
import sqlite.SqlDatabase;
import storage.CleanupStore;
import storage.EventStore;
import storage.MetricsSource;
import streams.Emitter;
import streams.Mapper;
import sync.Scheduler;
import tasks.CancelListener;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.Task;
import transportlog.TransportLog;
import uploading.UploadJob;
import uploading.WorkInitializer;
import util.EventFlags;
import util.Provider;
import util.Reader;

/**
 * The type of target depends on kind, and each method casts it. A target paired with the wrong
 * kind fails with ClassCastException.
 */
public final class TaskAdapter implements Callback, LoginClient.c_2, Scheduler.Listener, EventStore.Callback, Reader.Listener, Provider, ValueSource.Listener, SuccessListener, Converter, Processor, Handler, Mapper, FailureListener, CancelListener, Supplier {
   public final Object target;
   public final int kind;

   @Override
   public final Object apply(Object input) {
      try {
         switch (this.kind) {
            case 0: {
               String sql = (String) this.target;
               ((SqlDatabase) input).execute(sql);
               return null;
            }
            case 3: {
               TransportBackend backend = (TransportBackend) this.target;
               TransportBackend.HttpRequest request = (TransportBackend.HttpRequest) input;
               URL url = request.url;
               if (Log.isLoggable(TransportLog.tag("CctTransportBackend"), 4)) {
                  String.format("Making request to: %s", url);
               }

               HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
               // The connect timeout is fixed at 30000 ms (30 s). The read timeout comes from the
               // backend.
               connection.setConnectTimeout(30000);
               connection.setReadTimeout(backend.readTimeout);
               connection.setDoOutput(true);
               // Redirects are not followed. A 301, 302 or 307 is returned with its Location URL
               // so the caller decides.
               connection.setInstanceFollowRedirects(false);
               connection.setRequestMethod("POST");
               connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.5"));
               connection.setRequestProperty("Content-Encoding", "gzip");
               connection.setRequestProperty("Content-Type", "application/json");
               connection.setRequestProperty("Accept-Encoding", "gzip");
               String apiKey = request.apiKey;
               if (apiKey != null) {
                  connection.setRequestProperty("X-Goog-Api-Key", apiKey);
               }

               // The body is gzip-compressed as it is written. Resources close in reverse order,
               // so the gzip trailer is written before the connection stream closes.
               try (OutputStream outputStream = connection.getOutputStream();
                    OutputStream stream = new GZIPOutputStream(outputStream)) {
                  JsonEncoder encoder = backend.encoder;
                  BatchRequest body = request.body;
                  BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
                  EncoderConfig config = encoder.config;
                  JsonWriterContext context = new JsonWriterContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNulls);
                  context.add(body);
                  context.finish();
                  context.writer.flush();
               } catch (ConnectException | UnknownHostException e) {
                  Log.isLoggable(TransportLog.tag("CctTransportBackend"), 6);
                  return new TransportBackend.HttpResponse(500, null, 0L);
               } catch (EncodingException | IOException e) {
                  Log.isLoggable(TransportLog.tag("CctTransportBackend"), 6);
                  return new TransportBackend.HttpResponse(400, null, 0L);
               }

               int responseCode = connection.getResponseCode();
               if (Log.isLoggable(TransportLog.tag("CctTransportBackend"), 4)) {
                  String.format("Status Code: %d", responseCode);
               }

               TransportLog.debug(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
               TransportLog.debug(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
               // A redirect returns Location, any other non-200 code returns the code alone, and
               // only a 200 has its body parsed for waitMillis.
               if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                  if (responseCode != 200) {
                     return new TransportBackend.HttpResponse(responseCode, null, 0L);
                  }

                  try (InputStream inputStream = connection.getInputStream();
                       InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                     long waitMillis = ServerResponse.parse(new BufferedReader(new InputStreamReader(responseStream))).waitMillis;
                     return new TransportBackend.HttpResponse(responseCode, null, waitMillis);
                  }
               }

               String location = connection.getHeaderField("Location");
               // A missing or malformed Location makes new URL throw, and that exception is
               // rethrown unchanged.
               return new TransportBackend.HttpResponse(responseCode, new URL(location), 0L);
            }
            case 8: {
               EventStore store = (EventStore) this.target;
               Cursor cursor = (Cursor) input;
               Encoding encoding = EventStore.encoding;

               // Every row is recorded as dropped with MAX_RETRIES_REACHED, using column 0 as the
               // code and column 1 as the name. An empty cursor records nothing.
               while (cursor.moveToNext()) {
                  int code = cursor.getInt(0);
                  String name = cursor.getString(1);
                  store.recordDropped(code, LogEventDropped.Reason.MAX_RETRIES_REACHED, name);
               }

               return null;
            }
            case 14: {
               com.google.firebase.firestore.local.j_2 cache = (com.google.firebase.firestore.local.j_2) this.target;
               Cursor cursor = (Cursor) input;
               return cache.k(cursor.getInt(0), cursor.getBlob(1));
            }
            case 17: {
               CampaignProto$ThickContent content = (CampaignProto$ThickContent) this.target;
               Boolean flag = (Boolean) input;
               // The content is returned unchanged whatever the flag is.
               return content;
            }
            default: {
               CampaignCache cache = (CampaignCache) this.target;
               CacheEntry entry = (CacheEntry) input;
               StorageClient storageClient = cache.storageClient;
               storageClient.getClass();
               WriteCallable write = new WriteCallable(storageClient, entry);
               io.reactivex.internal.operators.completable.c_2 completable = new io.reactivex.internal.operators.completable.c_2(write);
               CacheUpdater updater = new CacheUpdater(cache, 2, entry);
               Functions.c_2 consumer = Functions.d;
               return new io.reactivex.internal.operators.completable.e(completable, consumer, updater);
            }
         }
      } catch (Throwable thrown) {
         // Checked exceptions from these branches propagate unchanged without being declared.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void onComplete(Task task) {
      RequestTracker.Pending pending = (RequestTracker.Pending) this.target;
      int version = Rpc.version;
      // The pending request is completed with null whatever the task outcome.
      pending.completion.complete(null);
   }

   @Override
   public final void onSuccess(Object result) {
      FirebaseMessaging messaging = (FirebaseMessaging) this.target;
      TopicSync topicSync = (TopicSync) result;
      com.google.firebase.messaging.a_2 store = FirebaseMessaging.m;
      FirebaseMessaging.a_2 autoInit = messaging.g;
      boolean enabled;
      // The auto-init state is read under its lock. An explicit flag c wins, otherwise
      // messaging.a.h() decides.
      synchronized (autoInit) {
         autoInit.a();
         Boolean flag = autoInit.c;
         enabled = flag != null ? flag.booleanValue() : messaging.a.h();
      }

      // A sync is scheduled only when enabled, when the topic store has a pending entry, and when
      // no sync is already running.
      if (enabled && topicSync.store.peek() != null) {
         boolean syncing;
         synchronized (topicSync) {
            syncing = topicSync.syncing;
         }

         if (!syncing) {
            topicSync.scheduleSync(0L);
         }
      }
   }

   @Override
   public final Object execute() {
      switch (this.kind) {
         case 4:
            return ((CleanupStore) this.target).cleanUp();
         case 5:
            ((UploadJob) this.target).counters.reset();
            return null;
         case 6:
            return ((MetricsSource) this.target).loadMetrics();
         default: {
            WorkInitializer initializer = (WorkInitializer) this.target;
            // Each stored context is scheduled again. An empty store schedules nothing.
            for (TransportContext context : initializer.store.loadContexts()) {
               initializer.scheduler.schedule(context, 1);
            }

            return null;
         }
      }
   }

   @Override
   public final void handle(Value value) {
      switch (this.kind) {
         case 11:
            ((ConnectorSlot) this.target).reference.set((Connector) value.get());
            return;
         case 12:
            ((ClientSlot) this.target).reference.set((Client) value.get());
            return;
         default: {
            ValueHolder holder = (ValueHolder) this.target;
            holder.value = value.get();
         }
      }
   }

   public TaskAdapter(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void subscribe(Emitter emitter) {
      ((DisplayHost) this.target).delegate.getClass();
   }

   @Override
   public final void accept(Object listener) {
      Exception error = (Exception) this.target;
      ((com.google.android.exoplayer2.drm.c_2.a_2) listener).e(error);
   }

   @Override
   public final Object extractResult(Task task) {
      com.google.firebase.firestore.a_2 reference = (com.google.firebase.firestore.a_2) this.target;
      com.google.firebase.firestore.model.g_2 document = (com.google.firebase.firestore.model.g_2) task.getResult();
      // The document exists only when it is non-null and e() holds. A null result still produces a
      // snapshot.
      boolean exists = document != null && document.e();
      return new DocumentSnapshot(reference.b, reference.a, document, true, exists);
   }

   @Override
   public final Object create(Request request) {
      switch (this.kind) {
         // Kind 0 returns the target itself and ignores the request.
         case 0:
            return this.target;
         default:
            return FirebaseInAppMessagingRegistrar.a((FirebaseInAppMessagingRegistrar) this.target, request);
      }
   }

   @Override
   public final void invoke(Object listener, EventFlags flags) {
      Player player = (Player) this.target;
      ((Player.Listener) listener).onEvents(player, (Player.Events) flags);
   }

   @Override
   public final boolean test(Object value) {
      CampaignFilter filter = (CampaignFilter) this.target;
      FetchResponse response = (FetchResponse) value;
      long expiration = response.expirationMillis();
      long now = filter.clock.now();
      // With a nonzero expiration, the response is fresh while now is before it. With 0, it is
      // fresh when the cache file is absent or was modified under a day ago. For example,
      // lastModified 1000 stays fresh while now < 86,401,000.
      File file = new File(filter.application.getApplicationContext().getFilesDir(), "fiam_eligible_campaigns_cache_file");
      boolean fresh = true;
      if (expiration != 0L) {
         if (now < expiration) {
            return fresh;
         }
      } else {
         if (!file.exists()) {
            return fresh;
         }

         long lastModified = file.lastModified();
         if (now < TimeUnit.DAYS.toMillis(1L) + lastModified) {
            return fresh;
         }
      }

      return false;
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
