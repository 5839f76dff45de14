/*
 * Turns each incoming push message into a system notification, merging messages that share a title
 * into one notification with a running count. It reads title, body, tarjeta and tipo from the data
 * payload and looks up any earlier notification with the same title in AppFideliza's map. It then
 * carries that notification's per-card counters and total over to a new Notificacion with a fresh
 * id, and cancels and removes the old one. The notification opens SplashScreenActivity, and if
 * TarjetasActivity or MenuActivity is current, that activity is told on its UI thread to refresh.
 */
package com.welrilix.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import com.welrilix.entidades.Notificacion;
import com.welrilix.fideliza.AppActivity;
import com.welrilix.fideliza.MenuActivity;
import com.welrilix.fideliza.R;
import com.welrilix.fideliza.SplashScreenActivity;
import com.welrilix.fideliza.TarjetasActivity;
import com.welrilix.utiles.AppFideliza;
import com.welrilix.utiles.NotificationID;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class GcmIntentService extends FirebaseMessagingService
{

  @Override
  public void onMessageReceived(RemoteMessage message) 
  {
	  
	  Map<String, String> data = message.getData();
	  
	  String title = data.get("title").toString();
	  String msg = data.get("body").toString();
	  
	  String comercio = "";
	  String tipo = "";
    
	  if (data != null && data.size() > 0)
	  {
		  comercio = data.get("tarjeta").toString();
		  tipo = data.get("tipo").toString();
	  }
  
	  NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
  
	  // Every message takes a new id from NotificationID, so a merged notification does not reuse
	  // the id of the one it replaces.
	  Notificacion notificacion = new Notificacion();

	  notificacion.setId(NotificationID.getID());
	  notificacion.setPlataforma(title);
	  notificacion.setTipo(tipo);
	  // The card is stored on the entry only for these two types, but the counters below key on it
	  // for every type.
	  if (tipo.equals("Invitacion") || tipo.equals("Traspaso")) notificacion.setTarjeta(comercio);
	  notificacion.setMensaje(msg);
	  
	  // Notifications are keyed by title, so a second message with the same title is merged
	  // instead of stacked.
	  if (AppFideliza.getInstance().getNotificaciones().containsKey(title))
	  {
		  Notificacion notificacion_old = AppFideliza.getInstance().getNotificaciones().get(title);
		  
		  if (notificacion_old.getTarjetas().containsKey(comercio))
		  {
			  // Per-card counter: for example, a card already counted twice becomes 3.
			  int numberC = notificacion_old.getTarjetas().get(comercio) + 1 ;
			  notificacion_old.getTarjetas().remove(comercio);
			  notificacion_old.getTarjetas().put(comercio, numberC);
		  }
		  else
		  {
			  notificacion_old.getTarjetas().put(comercio, 1);
		  }
		  
		  // The total grows by one per message with this title, so an old number of 2 gives 3; the
		  // old card counters are then copied into the new entry.
		  notificacion.setNumber(notificacion_old.getNumber() + 1);
		  notificacion.getTarjetas().putAll(notificacion_old.getTarjetas());
		  
		  // The old system notification is cancelled and its entry dropped here, before the new
		  // one is added further down.
		  mNotificationManager.cancel(notificacion_old.getId());
		  AppFideliza.getInstance().removeNotificacion(notificacion_old);
	  }
	  else
	  {
		  notificacion.getTarjetas().put(comercio, 1);
		  notificacion.setNumber(1);
	  }
	  
	  // Once messages are merged, the body shows a generic text instead of the latest message.
	  if (notificacion.getNumber() > 1) msg = "Existen promociones nuevas.";
	  
	  Notification.Builder builder = null;
	  
	  // On API 26 and above a notification must be posted to a channel, so the channel is created
	  // on every message before the builder uses its id.
	  if(Build.VERSION.SDK_INT >= 26)
	  {
		  String channelId = "my_channel_01";
		  
		  NotificationChannel channel = new NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
		  
		  mNotificationManager.createNotificationChannel(channel);
		  builder = new Notification.Builder(this, channelId);
	  }
	  else
	  {
		  //noinspection deprecation
    	  builder = new Notification.Builder(this);
	  }
	  
	  builder.setSmallIcon(R.drawable.push_not_icon)
			  .setLargeIcon(((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap())
	    	  .setContentTitle(title)
	    	  .setContentText(msg)
	    	  .setCategory("promo")
	    	  .setPriority(Notification.PRIORITY_LOW)
	    	  .setDefaults(Notification.DEFAULT_ALL);
	  					
	  AppFideliza.getInstance().addNotificacion(notificacion);
      
	  Intent notificationIntent = new Intent(getApplicationContext(), SplashScreenActivity.class);
	  PendingIntent intent;
	  // API 31 and above require an explicit mutability flag on a PendingIntent; older versions
	  // use a one-shot intent.
	  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
          intent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_MUTABLE);
      } else {
          intent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
      }
	  builder.setContentIntent(intent);
	  
	  mNotificationManager.notify(notificacion.getId(), builder.build());
	  
	  // onMessageReceived runs off the main thread, so the activity refreshes are posted with
	  // runOnUiThread.
	  final AppActivity current = AppFideliza.getInstance().getCurrentActivity();
	  
	  if(current instanceof TarjetasActivity)
	  {
		  current.runOnUiThread(new Runnable()
		  {
			@Override
			public void run() 
			{
				((TarjetasActivity)current).updateNotifications();	
			}
		  });
		  
	  }
	  else if(current instanceof MenuActivity)
	  {
		  current.runOnUiThread(new Runnable()
		  {
			@Override
			public void run() 
			{
				((MenuActivity)current).updateNotifications();	
			}
		  });
		  
	  }
  }

}
