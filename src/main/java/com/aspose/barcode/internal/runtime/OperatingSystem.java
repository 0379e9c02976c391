package com.aspose.barcode.internal.runtime;


/// <summary>
/// Определяет класс операционной системы.
/// </summary>
public class OperatingSystem implements NetEnumerable
{

	private int platformId;
	private Version version;
	private String suffix;
	private String cachedDescription;

	/// <summary>
	/// Инициализирует новый экземпляр класса OperatingSystem, используя значения, указанные в параметрах platformId и version.
	/// </summary>
	public OperatingSystem(int platformId, Version version)
	{
		this(platformId, version, null);
	}
	/// <summary>
	/// Инициализирует новый экземпляр класса OperatingSystem, используя значения, указанные в параметрах platformId, version и suffix.
	/// </summary>
	public OperatingSystem(int platformId, Version version, String suffix)
	{
		// Only ids 0 to 8 are accepted, so the case 128 in getDescription is never reached.
		if ((platformId<0) || (platformId>8))
		  throw new ArgumentException("Illegal platform Id");

		if (version == null)
		  throw new ArgumentNullException("version");
		
		this.platformId = platformId;
		// A deep copy is taken, so later changes to the caller's Version do not affect this
		// object.
		this.version = (Version)version.deepClone();
		this.suffix = suffix;
	}

	/// <summary>
	/// Создает новый объект, являющийся копией текущего объекта.
	/// </summary>
	@Override
	public Object copy()
	{
		// The suffix is not carried over, so the copy may describe itself differently.
		return new OperatingSystem(platformId, version);
	}

	/// <summary>
	/// Возвращает идентификатор операционной системы.
	/// </summary>
	public int getPlatformId()
	{
		return platformId;
	}

	/// <summary>
	/// Возвращает текстовое представление операционной системы.
	/// </summary>
	public String getDescription()
	{
		// The description is built once on first use; the fields it reads are never reassigned.
		if (cachedDescription == null)
		{
			String prefix;
			switch (platformId)
			{
				case 4 : case 128: prefix = "Unix "; break;
				case 3 : prefix = "Microsoft Windows CE "; break;
				case 0 : prefix = "Microsoft Win32S "; break;
				case 5 : prefix = "XBox "; break;
				case 1 :
				{
					// Platform 1 with version 4.1 or higher is reported as 98, and 4.0 or lower as
					// 95.
					if ((version.getMajor() > 4) || ((version.getMajor() == 4) && (version.getMinor() > 0)))
						prefix = "Microsoft Windows 98 ";
					else
						prefix = "Microsoft Windows 95 ";

					break;
				}
				case 7 : prefix = "Mac OS "; break;
				case 6 : prefix = "Mac OS X "; break;
				case 8 : prefix = "OS/2 "; break;
				case 2 : prefix = "Microsoft Windows NT "; break;
				default : prefix = "<unknown> "; break;
			}

			// With a suffix, only the first two version parts are shown, for example "... 5.1
			// SP2".
			if (StringUtil.isNullOrEmpty(suffix))
				cachedDescription = prefix + version.toString();
			else
				cachedDescription = prefix + version.toString(2) + " " + suffix;
		}
		
		return cachedDescription;
	}
	public String toString() {
		return getDescription();
	}
}
