package app.ui.controls;

/**
 * The event EventRouter routes for each row shown: the handler puts the row's view in value.
 */
public class RouteEvent extends BaseViewHolder {
}
