package s42.lib;

/**
 * Spanish names of months and weekdays.
 */
public class LibFechas {

	private static final String[] MESES = { "Enero", "Febrero", "Marzo", "Abril", "Mayo",
			"Junio", "Julio", "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre" };

	private static final String[] DIAS = { "Domingo", "Lunes", "Martes", "Miercoles",
			"Jueves", "Viernes", "Sabado" };

	/** Zero-based month, as Calendar.MONTH: 0 gives "Enero". */
	public static String messelect(int mes) {
		return MESES[mes];
	}

	/** Calendar.DAY_OF_WEEK: 1 gives "Domingo", 7 "Sabado". */
	public static String diasselect(int dia) {
		return DIAS[dia - 1];
	}
}
