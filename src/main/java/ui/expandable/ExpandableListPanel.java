package ui.expandable;

import android.content.Context;

import app.ui.controls.UiThreadHelper;

/**
 * Control that wraps a MeasurableExpandableListView together with its ExpandableGroupAdapter2.
 */
public class ExpandableListPanel extends ExpandableListWrapper {
	protected ExpandableGroupAdapter2 expandableAdapter = new ExpandableGroupAdapter2();
	
    /** Creates the control with a new list view */
    public static ExpandableListPanel sNewInstance(Context context) {
    	// Both creators attach a new MeasurableExpandableListView, so GetExpandableListView's cast
    	// holds for them.
    	return sNewInstanceAndAttachView(context, new MeasurableExpandableListView(context), null);
	}
    /** Creates the control with a new list view */
    public static ExpandableListPanel sNewInstance(Context context, Object controlData) {
    	return sNewInstanceAndAttachView(context, new MeasurableExpandableListView(context), controlData);
    }
    /** Creates the control from a view */
    public static ExpandableListPanel sNewInstanceAndAttachView(Context context, MeasurableExpandableListView view) {
    	return ExpandableListPanel.sNewInstanceAndAttachView(context, view, null);
	}
    /** Creates the control from a view */
    public static ExpandableListPanel sNewInstanceAndAttachView(Context context, 
    		MeasurableExpandableListView view, Object controlData) {
    	// Prepare the instance
    	ExpandableListPanel instance = new ExpandableListPanel(context, view, controlData);
    	
    	// Call the method
    	instance.onInitControlContent(context, controlData);

    	// Return the created instance
    	return instance;
    }
    
    public ExpandableListPanel() {
    	this.initAdapter();
	}
    public ExpandableListPanel(Context context, MeasurableExpandableListView listView) {
    	this(context, listView, null);
	}
    public ExpandableListPanel(Context context, MeasurableExpandableListView listView, Object controlData) {
        super(context, listView, controlData);
        
		this.initAdapter();
	}
    /** Subscribes to the adapter's events */
    private void initAdapter() {
        // The base handler binds the adapter to the list view. The second listener only marks the
        // control for refresh.
        this.expandableAdapter.setDataChangedHandler(new ExpandableGroupAdapter.DataChangedHandler() {
			@Override
			public int dispatch(ExpandableGroupAdapter sender, int tag) {
				return ExpandableListPanel.this.bindAdapter(sender, tag);
			}
        }, 0);
        this.expandableAdapter.setOnDataChangedListener(new ExpandableGroupAdapter2.OnDataChangedListener() {
			@Override
			public int dispatch(ExpandableGroupAdapter2 sender, int tag) {
				return ExpandableListPanel.this.onAdapterDataChanged(sender, tag);
			}
        }, 0);
    }
    
    @Override
    public MeasurableExpandableListView GetExpandableListView() {
    	// Holds only when the attached view is a MeasurableExpandableListView, which the
    	// view-taking constructors enforce.
    	return (MeasurableExpandableListView)GetView();
    }
    
    /** Returns the adapter */
    public ExpandableGroupAdapter2 getExpandableAdapter() {
    	return this.expandableAdapter;
    }

    /** Binds the adapter to the list view on the UI thread if no adapter is set yet */
    protected int bindAdapter(final ExpandableGroupAdapter adapter, int tag) {
    	// Binds only once: later data changes find an adapter already set and do nothing here.
    	// setAdapter runs on the UI thread, posting to it when called elsewhere.
    	if (this.GetExpandableListView().getExpandableListAdapter() == null) {
			if (UiThreadHelper.sIsUiThread()) {
    			try {
    				this.GetExpandableListView().setAdapter(adapter);
    			} catch (Exception e) {
    			}
    		} else {
    			UiThreadHelper.sRunOnUiThread(new Runnable() {
    				@Override
    				public void run() {
    		        	try {
    		            	ExpandableListPanel.this.GetExpandableListView().setAdapter(adapter);
    		        	} catch (Exception e) {
    		        	}
    				}
    			});
    		}
    	}
		return 0;
    }
    /** Requests a refresh of the view when the adapter data changes */
    protected int onAdapterDataChanged(ExpandableGroupAdapter2 adapter, int tag) {
    	// Only flags the control; the actual refresh happens later.
    	this.setNeedsRefresh(true);
		return 0;
    }
    
}
