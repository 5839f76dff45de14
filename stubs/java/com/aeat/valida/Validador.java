package com.aeat.valida;

/**
 * Stand-in for the tax agency's validation library, which isn't served: checks the control
 * character of a Spanish NIF. checkNif gives 1 for a DNI or NIE, 2 for a CIF and 0 otherwise.
 */
public class Validador 
{
	private static final String LETRAS_DNI = "TRWAGMYFPDXBNJZSQVHLCKE";
	private static final String LETRAS_CIF = "JABCDEFGHI";
	
	public int checkNif(String nif) 
	{
		if (nif == null) return 0;
		
		// A NIE is a DNI whose first digit is written X, Y or Z.
		if (nif.matches("[XYZ]\\d{7}[A-Z]")) nif = "XYZ".indexOf(nif.charAt(0)) + nif.substring(1);
		
		if (nif.matches("\\d{8}[A-Z]"))
		{
			return LETRAS_DNI.charAt(Integer.parseInt(nif.substring(0, 8)) % 23) == nif.charAt(8) ? 1 : 0;
		}
		
		if (nif.matches("[ABCDEFGHJNPQRSUVW]\\d{7}[0-9A-J]"))
		{
			// Digits in odd places are doubled and their figures added; those in even places are added.
			int suma = 0;
			for (int i = 1; i <= 7; i++)
			{
				int digito = nif.charAt(i) - '0';
				suma += i % 2 == 0 ? digito : digito * 2 / 10 + digito * 2 % 10;
			}
			int control = (10 - suma % 10) % 10;
			char c = nif.charAt(8);
			return c == '0' + control || c == LETRAS_CIF.charAt(control) ? 2 : 0;
		}
		return 0;
	}
}
