/*
 * Shows the identity's associated merchants as one AsociadoView per entry inside a vertical
 * layout, and fetches the list from the server only when the shared identity holds none yet.
 * onCreateView either fills the layout straight from AppFideliza's identity or sends a GET to
 * /ficomercio/asociados and shows a loading view. responseReceived then appends the parsed entries
 * to that same shared list and renders them, while any failure shows an alert whose button closes
 * the fragment through the listener. setContext must run before the view is created; the listener
 * is optional, since every use checks it for null.
 */
package com.welrilix.fragments;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welrilix.customViews.AsociadoView;
import com.welrilix.customViews.TitleBar;
import com.welrilix.entidades.Asociado;
import com.welrilix.fideliza.R;
import com.welrilix.listeners.IFragmentListener;
import com.welrilix.listeners.IOnTitleBarListener;
import com.welrilix.services.WSLauncher;
import com.welrilix.services.WSListener;
import com.welrilix.utiles.AppFideliza;
import com.welrilix.utiles.Helpers;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsociadosFragment extends Fragment implements WSListener
{

	/**
	 * Supplied through setContext and used for resources, the web request, dialogs and every
	 * AsociadoView, so it must be set before onCreateView.
	 */
	private Context _context;
	private IFragmentListener _listener;
	/**
	 * Application-wide singleton that holds the identity (color, token, cached associates) and
	 * owns the loading view.
	 */
	private AppFideliza _delegate = AppFideliza.getInstance();
	
	/**
	 * Container that LoadAsociados appends rows to; it is assigned in onCreateView, so
	 * LoadAsociados only works after that.
	 */
	LinearLayout layout;
	
	public AsociadosFragment() {}
	
	public void setListener(IFragmentListener listener)
	{
		_listener = listener;
	}
	
	public void setContext(Context context) 
	{
		_context = context;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.fragment_asociados, container, false);

		layout = view.findViewById(R.id.fragment_asociados_lista);
		
		TitleBar titleBar = view.findViewById(R.id.fragment_asociados_title);
		
		// The title is replaced only when the subscription restriction equals this value;
		// otherwise the title from the layout stays.
		if(Helpers.RestriccionSuscripcion(_context).equals("servicioscolabora"))
		{
			titleBar.setTitle("Asociados");
		}

		titleBar.setListener(new IOnTitleBarListener()
		{
			@Override
			public void onMenu() 
			{
				
			}

			@Override
			public void onBack() 
			{
				if (_listener != null) _listener.closeFragment(AsociadosFragment.this, false);
			}
			
		});
		
		titleBar.setColor(_delegate.getIdentidad().getColor());
		
		// A non-empty cached list means an earlier response already filled it, so no request is
		// sent; an empty list starts the fetch below.
		if (_delegate.getIdentidad().getAsociados().size() > 0) LoadAsociados();
		else
		{
			//Collect Asociados
			try 
			{
				String path = "/ficomercio/asociados";
				
				// The token is URL-encoded as UTF-8; if this throws, the catch shows the same
				// no-associates alert as a failed request.
				String parameters = String.format("token=%s", URLEncoder.encode(_delegate.getIdentidad().getToken(), "UTF-8"));  
				
				// This fragment is the WSListener, so the result comes back in responseReceived or
				// requestFinishedWithError, with the path as the method argument.
				WSLauncher service = new WSLauncher(_context, this);
	
				service.sendGet(path, parameters, null);
				
				// Shown after the request is sent; both callbacks remove it.
				_delegate.showLoadingView(_context);
			}
			catch(Exception ex) 
			{
				new AlertDialog.Builder(_context)
			    .setTitle(R.string.app_name)
			    .setMessage(":(    ¡¡¡No tiene Comercios asociados!!!")
			    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) 
			        { 
			        	if (_listener != null) _listener.closeFragment(AsociadosFragment.this, false);
			        }
			     })
			    .setIcon(android.R.drawable.ic_dialog_alert)
			     .show();
			}
		}
		
		return view;
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
		AppFideliza.getInstance().trackScreenView("Asociados Fragment");
	}
	
	/**
	 * Adds one view per cached associate in list order; it does not clear the layout first, so
	 * each call adds a full set of rows.
	 */
	private void LoadAsociados()
	{
		for (int i = 0; i < _delegate.getIdentidad().getAsociados().size(); i++)
		{
			AsociadoView asociadoView = new AsociadoView(_context);
			asociadoView.setAsociado(_delegate.getIdentidad().getAsociados().get(i));
			layout.addView(asociadoView);
		}
	}

	@Override
	public void responseReceived(JSONObject response, String method, Object reference) 
	{
		try
		{
			// A false success flag skips parsing and goes to the else branch.
			if (response.getBoolean("success"))
			{
				switch (method)
				{
					case "/ficomercio/asociados":
						
						if (!response.getBoolean("success")) throw new Exception(response.getString("message"));
						
						JSONArray asociados = response.getJSONArray("response");
								
						// An empty array is treated as an error so that the catch shows the alert;
						// for example, a response of [] throws "No tiene asociados.".
						if (asociados != null && asociados.length() > 0)
						{
							for  (int i=0; i<asociados.length(); i++) 
							{
									// Adds to the identity's shared list, which is what lets
									// onCreateView skip the request next time.
									_delegate.getIdentidad().getAsociados().add(new Asociado(asociados.getJSONObject(i)));
							}
							
							// Renders the whole cached list, which now includes the entries just
							// added.
							LoadAsociados();
						}
						else
						{
							throw new Exception("No tiene asociados.");
						}
						
						break;
				}
			}
			else
			{
				// Any method other than this path throws into the catch, but the catch only reacts
				// to /ficomercio/asociados.
				if (!method.equals("/pushdevices/anular")) throw new Exception("La tarjta seleccionada no es válida.");
			}
		}
		catch(Exception ex) 
		{
			// Parse errors, a false success flag and an empty list all end here; only the
			// associates request shows the alert, and its OK button closes the fragment.
			switch (method)
			{
				case "/ficomercio/asociados":
			
					new AlertDialog.Builder(_context)
				    .setTitle(R.string.app_name)
				    .setMessage(":(    ¡¡¡No tiene Comercios asociados!!!")
				    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int which) 
				        { 
				        	if (_listener != null) _listener.closeFragment(AsociadosFragment.this, false);
				        }
				     })
				    .setIcon(android.R.drawable.ic_dialog_alert)
				    .show();
					
					break;
			}
		}
		
		finally
		{
			// Runs on every exit path, including after the alert is shown, so the loading view
			// from onCreateView is dismissed.
			_delegate.removeLoadingView();
		}
	}

	@Override
	public void requestFinishedWithError(String response, String method, Object reference) 
	{
		// Handles a transport-level failure: it hides the loading view first, then shows the same
		// closing alert for the associates request.
		_delegate.removeLoadingView();
		
		switch (method)
		{
			case "/ficomercio/asociados":
				
				new AlertDialog.Builder(_context)
			    .setTitle(R.string.app_name)
			    .setMessage(":(    ¡¡¡No tiene Comercios asociados!!!")
			    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) 
			        { 
			        	if (_listener != null) _listener.closeFragment(AsociadosFragment.this, false);
			        }
			     })
			    .setIcon(android.R.drawable.ic_dialog_alert)
			     .show();
				
				break;
		}
	}
	
}
