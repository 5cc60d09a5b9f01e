package com.pelladex.videosupport.editingsupport;

import jakarta.inject.Inject;

import org.eclipse.e4.core.services.events.IEventBroker;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.ui.basic.MWindow;
import org.eclipse.e4.ui.workbench.modeling.EModelService;
import org.eclipse.e4.ui.workbench.modeling.EPartService;
import org.eclipse.e4.ui.workbench.modeling.IWindowCloseHandler;
import org.osgi.framework.FrameworkUtil;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;

/**
 * Base lifecycle of the editing applications: publishes the workbench event broker as an OSGi
 * service, so that DS components can reference it, and saves the dirty parts when the main window
 * closes.
 */
public abstract class E4EditorLifeCycle {

	protected abstract String getMainWindowId();

	/**
	 * Injected when the lifecycle is created, before the subclass's own lifecycle methods run.
	 */
	@Inject
	void registerEventBroker(IEventBroker broker) {
		FrameworkUtil.getBundle(getClass()).getBundleContext().registerService(IEventBroker.class, broker, null);
	}

	/**
	 * Once startup is complete, installs on the main window a close handler that saves the dirty
	 * parts, asking the user first when confirm is true.
	 */
	public static class CustomEventHandler implements EventHandler {

		private final E4EditorLifeCycle lifeCycle;
		private final MApplication application;
		private final EModelService modelService;
		private final boolean confirm;

		public CustomEventHandler(E4EditorLifeCycle lifeCycle, MApplication application, EModelService modelService,
				boolean confirm) {
			this.lifeCycle = lifeCycle;
			this.application = application;
			this.modelService = modelService;
			this.confirm = confirm;
		}

		@Override
		public void handleEvent(Event event) {
			MWindow window = (MWindow) modelService.find(lifeCycle.getMainWindowId(), application);
			if (window == null)
				return;
			window.getContext().set(IWindowCloseHandler.class,
					w -> window.getContext().get(EPartService.class).saveAll(confirm));
		}
	}
}
