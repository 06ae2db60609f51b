package de.raltetec.android.engine.toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import de.raltetec.android.explode.R;

/**
 * Einfache Klasse um Toasts aus dem Engine zu erzeugen. Die entsprechenden Toasts werden dann
 * jeweils über eine Id angesprochen, welche beim Erzeugen entsprechend festgelegt wird.
 */
public class ToastVerwalter {
  /**
   * One Toast per caller-chosen id, built once and reused on every display.
   */
  private SparseArray<Toast> toasts = new SparseArray<Toast>();

  /**
   * Afterwards every id can be used again with erzeugeToast.
   */
  public void clean() {
    toasts.clear();
  }

  /**
   * Erzeugt einen neuen Toast mit der übergebenen Nachricht, in dem übergebenen Kontext und mit der übergebenen Id.
   *
   * @param aktivity
   *          Die Aktivity von der derzeitigen Activity oder dem derzeitigen Context.
   * @param icon
   *          Icon / Bild neben dem Toast.
   * @param toastText
   *          Der Text des Toasts. Es ist zu empfehlen diesen aus der String.xml zu wählen.
   * @param toastId
   *          Benötigt um Toast wiederzufinden. Kann auch = 0 sein; bitte dann jedoch nur für einen Toast verwenden.
   * @return {@code true} wenn der Toast erzeugt wurde, {@code false} wenn die Id bereits belegt ist.
   */
  public boolean erzeugeToast(Activity aktivity, int icon, int toastText, int toastId) {
    // An id already taken keeps its first toast; the text and icon of a later call are dropped.
    if (toasts.get(toastId, null) != null)
      return false;

    // The inflater and the Toast use the application context; the Activity only supplies the root
    // view lookup.
    Context context = aktivity.getApplicationContext();
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.toast, (ViewGroup)aktivity.findViewById(R.id.toast_layout_root));
    TextView text = (TextView) view.findViewById(R.id.toast_text);
    text.setText(toastText);
    text.setBackgroundColor(Color.BLACK);
    // icon is a drawable resource id placed left of the text; 0 leaves that side empty.
    text.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    Toast toast = new Toast(context);
    toast.setDuration(Toast.LENGTH_LONG);
    toast.setView(view);
    toasts.put(toastId, toast);
    return true;
  }

  /**
   * Zeigt einen Toast mit der übergebenen id an. Falls dieser schon lief wird der Toast beendet und
   * direkt wieder angezeigt.
   *
   * @param toastId
   *          Die Id des Toasts, welcher angezeigt werden soll.
   */
  public void zeigeToast(int toastId) {
    Toast toast = toasts.get(toastId);
    if (toast == null)
      return;
    // Cancelling first restarts the long duration of a toast that is still showing.
    toast.cancel();
    toast.show();
  }
}
