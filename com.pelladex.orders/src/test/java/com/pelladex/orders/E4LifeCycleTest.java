/*
 * Checks that the startup event handler finds the main window through EModelService and puts an
 * IWindowCloseHandler in the window context that saves parts before it allows the close. Both
 * services are dynamic proxies over a bare window and a fresh Eclipse context, so no workbench
 * runs.
 */
package com.pelladex.orders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.MApplicationFactory;
import org.eclipse.e4.ui.model.application.ui.basic.MBasicFactory;
import org.eclipse.e4.ui.model.application.ui.basic.MTrimmedWindow;
import org.eclipse.e4.ui.workbench.modeling.EModelService;
import org.eclipse.e4.ui.workbench.modeling.EPartService;
import org.eclipse.e4.ui.workbench.modeling.IWindowCloseHandler;
import org.junit.jupiter.api.Test;

class E4LifeCycleTest {

	@Test
	void onStartupTheMainWindowSavesItsPartsBeforeClosing() {
		MApplication application = MApplicationFactory.INSTANCE.createApplication();
		MTrimmedWindow window = MBasicFactory.INSTANCE.createTrimmedWindow();
		window.setElementId("com.pelladex.orders.window.main");
		window.setContext(EclipseContextFactory.create());
		List<Object> saves = new ArrayList<>();
		// Any call on the part service records its first argument; the expected [true] is the
		// argument of the single call made during close.
		window.getContext().set(EPartService.class, (EPartService) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { EPartService.class }, (p, m, a) -> saves.add(a[0])));
		EModelService models = (EModelService) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { EModelService.class },
				(p, m, a) -> a[0].equals(window.getElementId()) && a[1] == application ? window : null);

		new E4LifeCycle.CustomEventHandler(new E4LifeCycle(), application, models, true).handleEvent(null);

		// A true result from close means the window may close.
		assertTrue(window.getContext().get(IWindowCloseHandler.class).close(window));
		assertEquals(List.of(true), saves);
	}
}
