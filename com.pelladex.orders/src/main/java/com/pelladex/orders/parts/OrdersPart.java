/*
 * View that lists type F orders in a filterable, editable table whose columns ATableBuilder
 * derives from OrderTmp. Edits reach the order service through a model-modify listener, and the
 * column layout is restored from and stored to the part's preference node. The visible rows can be
 * exported as a string grid. The list is loaded at creation, again from the reload button, and
 * whenever an orders-updated event arrives.
 */
package com.pelladex.orders.parts;

import com.pelladex.orders.data.EventsConstants;
import com.pelladex.orders.data.IPurchaseOrderService;
import com.pelladex.orders.data.model.OrderDetail;
import com.pelladex.orders.data.model.OrderTmp;
import com.pelladex.orders.data.model.OrderType;
import com.pelladex.videosupport.APart;
import com.pelladex.videosupport.ATableBuilder;
import com.pelladex.videosupport.jfacesupport.IModelModifyListener;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.e4.core.di.annotations.Optional;
import org.eclipse.e4.core.di.extensions.Preference;
import org.eclipse.e4.ui.di.Focus;
import org.eclipse.e4.ui.di.Persist;
import org.eclipse.e4.ui.di.PersistState;
import org.eclipse.e4.ui.di.UIEventTopic;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.services.EMenuService;
import org.eclipse.e4.ui.workbench.modeling.ESelectionService;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.osgi.service.prefs.BackingStoreException;

public class OrdersPart extends APart implements IExportablePart {
	
	@Inject
	IPurchaseOrderService orderService;
		
	private TableViewer tableViewer;
	private Control dftControl;
	/**
	 * Upper-cased search text read through the filter supplier; it stays null until the first
	 * Return in the search field.
	 */
	private String filter = null;
	/**
	 * The same list object given to the viewer as input, so removing a row here and then
	 * refreshing drops that row from the table.
	 */
	private List<OrderTmp> data=null;
		
	@Inject
	private EMenuService menuService;
	
	@Inject
	private ESelectionService selectionService;
	
	@Inject
	private MPart part;
	
	
	/**
	 * Header and body must be built before loadData, which sets the viewer's input. tableViewer
	 * exists even if the table builder fails, so the load still runs.
	 */
	@PostConstruct
	public void createComposite(final Composite parent, @Preference(nodePath="com.pelladex.orders.orders.part") IEclipsePreferences prefs) {
		parent.setLayout(new GridLayout(1, false));
		
		buildHeader(parent);
		buildBody(parent, prefs);
		
		loadData();
	}
	
	@PersistState
	public void storeState(@Preference(nodePath="com.pelladex.orders.orders.part") IEclipsePreferences prefs) {
    	if(tableViewer != null) {
    		//Salvataggio dati, intestazioni e dimensioni colonne
    		storeLayout(tableViewer, prefs);
    		try {
    			prefs.flush();
    		} catch (BackingStoreException e) {
    			e.printStackTrace();
    		}
    	}
    }
	
	/**
	 * Edits are sent to the service as they happen, so saving only clears the dirty flag.
	 */
	@Persist
    public void save() {
        part.setDirty(false);
    }
	
	private void buildBody(final Composite parent, IEclipsePreferences prefs) {
		Text txtSearch = new Text(parent, SWT.BORDER);
		txtSearch.setMessage("Filtro dati");
		txtSearch.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		
		Composite tableShell = new Composite(parent, SWT.NONE);
		tableShell.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		dftControl = txtSearch;
		tableViewer = new TableViewer(tableShell, SWT.SINGLE | SWT.FULL_SELECTION);
		tableViewer.getTable().setHeaderVisible(true);
		tableViewer.getTable().setLinesVisible(true);
			
		tableViewer.setContentProvider(ArrayContentProvider.getInstance());

		txtSearch.addTraverseListener(event -> {

			// Filtering is triggered only by Return, not on each keystroke; the new text is stored
			// upper-cased before the table refresh.
			if (event.detail != SWT.TRAVERSE_RETURN)
				return;

			filter = txtSearch.getText().toUpperCase();
			try {
				tableViewer.refresh();
			} catch (Exception ex) {
				showErrMsg(ex, txtSearch.getShell());
			} finally {
				setIdle();
			}
		});
		
		final IModelModifyListener ml=new IModelModifyListener() {

			// Handles an edited row in exclusive cases, checked in order: a pending quantity
			// change, then a forced close, otherwise a general update of the order.
			@Override
			public void modelUpdate(Object model) {
				if(model == null || !(model instanceof OrderTmp)) return;
				OrderTmp row=(OrderTmp)model;
				
				if(row.isUpdatedQty()) {
					orderService.changeQty(row.getSource(),row.getQty());
					// Once the new quantity is sent, the row's flag and quantity are reset, so
					// later edits do not take this branch again.
					row.setUpdatedQty(false);
					row.setQty(null);
				} else if( row.isForceClosed()) {
					// Confirming closes the row on the service side and removes it from the list;
					// declining only clears the flag and leaves the row in place.
					if(MessageDialog.openConfirm(dftControl.getShell(), "Conferma saldo riga", "Sei sicuro di voler saldare la riga?")) {
						orderService.forceClosed(row.getSource());
						data.remove(row);
						row.setForceClosed(false);
						tableViewer.refresh();
					} else {
						row.setForceClosed(false);
					}
				} else {
					// When the row asks for it, the whole table is refreshed after the update and
					// the request flag is cleared.
					orderService.updateOrder(row);
					//Aggiornamento collegate
					if(row.isNeedRefresh()) {
						//Ricerca collegate
						for(OrderTmp tmp:data) {
							
							if(tmp.getSourceh().equals(row.getSourceh())) {
								tmp.setSourceh(row.getSourceh());
							}
						}

						tableViewer.refresh();
						row.setNeedRefresh(false);
						
					} 
				}
			}

			@Override
			public Object modelRefresh(Object model) {
				if(model == null || !(model instanceof OrderTmp)) return IModelModifyListener.super.modelRefresh(model);
				OrderTmp row=(OrderTmp)model;
				return orderService.refreshOrder(row);
			}
			
			
		};
		try {
			// The filter is passed as a supplier so its current value is read each time, not the
			// null it holds at this point.
			ATableBuilder.get(tableViewer, () -> filter, ml, OrderTmp.class,null).init();
			ColumnViewerToolTipSupport.enableFor(tableViewer);
		} catch (Exception e) {
			showErrMsg(e, tableViewer.getTable().getShell());
			return;
		}
		
		//Impostazioni e layout dall'ultimo run
		restoreLayout(tableViewer, prefs);
		
		//Menu contestuale
		menuService.registerContextMenu(tableViewer.getControl(), "com.pelladex.orders.popupmenu.0");
		registerSelectionService(tableViewer, selectionService);

	}
	
	private void buildHeader(Composite parent) {
		final Composite c = new Composite(parent, SWT.NONE);
		c.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		c.setLayout(new GridLayout(1, false));
		
		Button bReload = new Button(c, SWT.PUSH);
		bReload.setText("Ricarica");
		bReload.setToolTipText("Ricarica l'elenco");
		bReload.addListener(SWT.Selection, l -> loadData());
	}
	
	private void loadData() {
		setBusy();
		try {
			tableViewer.setInput(data=orderService.getOrders(OrderType.F));
			tableViewer.refresh();
		} finally {
			setIdle();
		}
	}
	
	
	@Focus
	public void setFocus() {
		if (dftControl != null)
			dftControl.setFocus();
	}

	@Override
	public String[][] getContent() {
		// The first array row holds the column titles, followed by one row per table item with
		// each cell's text. For example, 3 columns and 2 items give a 3 by 3 array. Returns null
		// if the body was never built.
		if(tableViewer!=null) {
			List<String[]> content=new ArrayList<>();
			int cc=tableViewer.getTable().getColumnCount();
			String[] r;
			content.add(r=new String[cc]);
			for(int i=0; i<r.length; i++) {
				r[i]=tableViewer.getTable().getColumn(i).getText();
			}
			for(TableItem ti:tableViewer.getTable().getItems()) {
				content.add(r=new String[cc]);
				for (int column = 0; column < r.length; column++) {
					r[column]=ti.getText(column);
				}
			}
			return content.toArray(new String[0][0]);
		} else
			return null;
	}
	
	/**
	 * Optional, so the part is created even when no event has been posted; a null item is ignored
	 * and any other item triggers a full reload.
	 */
	@Inject
	@Optional
	private void subscribeTopicOrderUpdated(@UIEventTopic(EventsConstants.TOPIC_ORDERS_UPDATED) OrderDetail item) {
		if(item != null) {
			try {
				setBusy();
				loadData();
			} finally {
				setIdle();
			}
		}
	}
	
}
