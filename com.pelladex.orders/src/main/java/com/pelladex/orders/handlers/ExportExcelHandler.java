/*
 * Exports the active part's content to a spreadsheet and opens it. The command is enabled only
 * when the active part's object implements IExportablePart. Executing it takes that part's string
 * grid, writes each array row to a sheet row, saves the workbook to a temporary xlsx file and
 * hands the file to the desktop's associated program. Busy state is set before the work and
 * cleared in the finally block, and any exception is shown in a message dialog.
 */
package com.pelladex.orders.handlers;

import com.pelladex.orders.parts.IExportablePart;
import com.pelladex.videosupport.APart;

import jakarta.inject.Inject;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.core.services.events.IEventBroker;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.workbench.modeling.EPartService;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Shell;

public class ExportExcelHandler extends APart {

	@Inject
	IEventBroker broker;
	
	@Execute
	public void execute(Shell shell,EPartService partService) {

		try {
			final MPart part=partService.getActivePart();
			
			if(part == null) return;
			
			if(part.getObject()==null || !(part.getObject()instanceof IExportablePart))
				return;

			setBusy();

			IExportablePart ep=(IExportablePart)part.getObject();
			
			// A null grid, as OrdersPart returns before its table exists, fails at data.length and
			// is reported through the catch block.
			String[][] data=ep.getContent();

			try(final Workbook wb = new XSSFWorkbook()) {
				final Sheet sheet=wb.createSheet("Dati");
				
				for(int i=0; i<data.length; i++) {
					Row row=sheet.createRow(i);
					for(int j=0; j<data[i].length; j++) {
						row.createCell(j).setCellValue(data[i][j]);
					}
				}

				Path p = null;
				try (OutputStream os=Files.newOutputStream(p=Files.createTempFile("export", ".xlsx"))) {
					wb.write(os);
				}

				if(p!=null)
					Program.launch(p.toString());
			}

		} catch (Exception e) {
			showErrMsg(e, shell);
		} finally {
			setIdle();
		}
	}

	@CanExecute
	boolean canExecute(EPartService partService) {
		
		MPart part=partService.getActivePart();
		
		if(part == null)
			return false;
					
		if(part.getObject()==null || !(part.getObject()instanceof IExportablePart))
			return false;
		
		return true;
	}
}
