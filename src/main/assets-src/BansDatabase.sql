-- Schema and data of the bundled bans database (src/main/assets/BansDatabase.db).
-- Make the asset:  rm -f src/main/assets/BansDatabase.db && sqlite3 src/main/assets/BansDatabase.db < src/main/assets-src/BansDatabase.sql
-- Tables as the _Table adapters create them. Dates: epoch milliseconds of midnight GMT. days: weekday
-- names joined by ", "; a repeatable ban with weekday names applies on those weekdays, a repeatable ban
-- without them every year on its start's day (a fixed-date holiday), any other ban on every day from
-- dateStart to dateEnd. Repeating bans run to 2099, so the coming weeks always have bans.
PRAGMA user_version = 8;
CREATE TABLE IF NOT EXISTS `Ban`(`id` INTEGER, `type` TEXT, `countryCode` TEXT, `dateStart` INTEGER, `dateEnd` INTEGER, `timeStart` TEXT, `timeEnd` TEXT, `days` TEXT, `repeatable` INTEGER, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `AdditionalInfo`(`id` INTEGER, `text` TEXT, `type` TEXT, `value` REAL, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `AdditionalInfoTranslation`(`id` INTEGER, `languageCode` TEXT, `text` TEXT, PRIMARY KEY(`id`, `languageCode`), FOREIGN KEY(`id`) REFERENCES `AdditionalInfo`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);
CREATE TABLE IF NOT EXISTS `BanAdditionalInfo`(`additionalInfo_id` INTEGER, `ban_id` INTEGER, PRIMARY KEY(`additionalInfo_id`, `ban_id`), FOREIGN KEY(`additionalInfo_id`) REFERENCES `AdditionalInfo`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`ban_id`) REFERENCES `Ban`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);
CREATE TABLE IF NOT EXISTS `Overlay`(`id` INTEGER, `type` TEXT, `path` TEXT, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `BanOverlay`(`overlay_id` INTEGER, `ban_id` INTEGER, PRIMARY KEY(`overlay_id`, `ban_id`), FOREIGN KEY(`overlay_id`) REFERENCES `Overlay`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`ban_id`) REFERENCES `Ban`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);

CREATE TEMP TABLE b(id, type, countryCode, dateStart, dateEnd, timeStart, timeEnd, days, repeatable);
INSERT INTO b VALUES
-- weekday bans
(1, 'NONE', 'DE', '2020-01-01', '2099-12-31', '00:00', '22:00', 'SUNDAY', 1),
(2, 'RANGE', 'DE', '2020-07-01', '2099-08-31', '07:00', '20:00', 'SATURDAY', 1),
(3, 'RANGE', 'AT', '2020-01-01', '2099-12-31', '15:00', '22:00', 'SATURDAY, SUNDAY', 1),
(4, 'NONE', 'AT', '2020-01-01', '2099-12-31', '22:00', '05:00', 'MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY', 1),
(5, 'NONE', 'FR', '2020-01-01', '2099-12-31', '22:00:00', '22:00:00', 'SATURDAY, SUNDAY', 1),
(6, 'NONE', 'IT', '2020-01-01', '2099-12-31', '09:00', '22:00', 'SUNDAY', 1),
(7, 'NONE', 'PL', '2020-01-01', '2099-12-31', '18:00', '22:00', 'FRIDAY', 1),
(8, 'NONE', 'CH', '2020-01-01', '2099-12-31', '22:00', '05:00', 'MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY', 1),
-- a continuous range: every day from start to end
(9, 'RANGE', 'ES', '2025-01-01', '2099-12-31', '06:00', '22:00', '', 0),
-- fixed-date holidays, every year
(10, 'HOLIDAY', 'DE', '2020-01-01', '2099-12-31', '00:00', '22:00', '', 1),
(11, 'HOLIDAY', 'DE', '2020-05-01', '2099-12-31', '00:00', '22:00', '', 1),
(12, 'HOLIDAY', 'DE', '2020-10-03', '2099-12-31', '00:00', '22:00', '', 1),
(13, 'HOLIDAY', 'DE', '2020-12-25', '2099-12-31', '00:00', '22:00', '', 1),
(14, 'HOLIDAY', 'AT', '2020-08-15', '2099-12-31', '00:00', '22:00', '', 1),
(15, 'HOLIDAY', 'AT', '2020-10-26', '2099-12-31', '00:00', '22:00', '', 1),
(16, 'HOLIDAY', 'AT', '2020-11-01', '2099-12-31', '00:00', '22:00', '', 1),
(17, 'HOLIDAY', 'AT', '2020-12-08', '2099-12-31', '00:00', '22:00', '', 1),
(18, 'HOLIDAY', 'FR', '2020-05-08', '2099-12-31', '22:00', '22:00', '', 1),
(19, 'HOLIDAY', 'FR', '2020-07-14', '2099-12-31', '22:00', '22:00', '', 1),
(20, 'HOLIDAY', 'IT', '2020-04-25', '2099-12-31', '09:00', '22:00', '', 1),
(21, 'HOLIDAY', 'IT', '2020-06-02', '2099-12-31', '09:00', '22:00', '', 1),
(22, 'HOLIDAY', 'PL', '2020-05-03', '2099-12-31', '08:00', '22:00', '', 1),
(23, 'HOLIDAY', 'PL', '2020-11-11', '2099-12-31', '08:00', '22:00', '', 1),
(24, 'HOLIDAY', 'CH', '2020-08-01', '2099-12-31', '00:00', '23:59', '', 1),
(25, 'HOLIDAY', 'ES', '2020-10-12', '2099-12-31', '08:00', '22:00', '', 1),
(26, 'HOLIDAY', 'ES', '2020-12-06', '2099-12-31', '08:00', '22:00', '', 1),
-- city and ecological zones
(30, 'CITY', 'DE', '2020-01-01', '2099-12-31', '00:00', '23:59', 'MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY', 1),
(31, 'ECOLOGICAL', 'FR', '2020-01-01', '2099-12-31', '08:00', '20:00', 'MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY', 1),
(32, 'CITY', 'IT', '2020-01-01', '2099-12-31', '07:30', '19:30', 'MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY', 1),
(33, 'ECOLOGICAL', 'AT', '2020-01-01', '2099-12-31', '00:00', '23:59', 'MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY', 1),
(34, 'CITY', 'PL', '2024-07-01', '2099-12-31', '00:00', '23:59', 'MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY', 1);
INSERT INTO `Ban` SELECT id, type, countryCode, strftime('%s', dateStart) * 1000, strftime('%s', dateEnd) * 1000, timeStart, timeEnd, days, repeatable FROM b;

INSERT INTO `AdditionalInfo` VALUES
(101, 'Trucks over 7.5 t', 'TONNAGE', 7.5),
(102, 'Trucks with trailers over 7.5 t', 'TONNAGE_TRAILER', 7.5),
(103, 'Axle load over 11.5 t', 'TONNAGE_AXIS', 11.5),
(104, 'Trucks over 3.5 t', 'TONNAGE', 3.5),
(105, 'COUNTRY', 'AREA_TYPE', NULL),
(106, 'REGIONAL', 'AREA_TYPE', NULL),
(107, 'AREA/ROAD', 'AREA_TYPE', NULL),
(108, 'All motorways and federal roads', 'ROADS', NULL),
(109, 'All roads', 'ROADS', NULL),
(110, 'A-7 between Málaga and Estepona', 'ROADS', NULL),
(111, 'Vehicles carrying dangerous goods (ADR)', 'ADR', NULL),
(112, 'Refrigerated transport of fresh food is exempt', 'TEMPERATURE', 4.0),
(113, 'Fresh food and livestock transports are exempt', 'ADDITIONAL_MESSAGE', NULL),
(114, 'Noisy trucks only; low-noise certified trucks may drive', 'ADDITIONAL_MESSAGE', NULL),
(120, 'New Year''s Day', 'HOLIDAY_NAME', NULL),
(121, 'Labour Day', 'HOLIDAY_NAME', NULL),
(122, 'German Unity Day', 'HOLIDAY_NAME', NULL),
(123, 'Christmas Day', 'HOLIDAY_NAME', NULL),
(124, 'Assumption Day', 'HOLIDAY_NAME', NULL),
(125, 'National Day', 'HOLIDAY_NAME', NULL),
(126, 'All Saints'' Day', 'HOLIDAY_NAME', NULL),
(127, 'Immaculate Conception', 'HOLIDAY_NAME', NULL),
(128, 'Victory in Europe Day', 'HOLIDAY_NAME', NULL),
(129, 'Bastille Day', 'HOLIDAY_NAME', NULL),
(130, 'Liberation Day', 'HOLIDAY_NAME', NULL),
(131, 'Republic Day', 'HOLIDAY_NAME', NULL),
(132, 'Constitution Day', 'HOLIDAY_NAME', NULL),
(133, 'Independence Day', 'HOLIDAY_NAME', NULL),
(134, 'Swiss National Day', 'HOLIDAY_NAME', NULL),
(135, 'Hispanic Day', 'HOLIDAY_NAME', NULL),
(140, 'Stuttgart', 'CITY', NULL),
(141, 'Paris', 'CITY', NULL),
(142, 'Milano', 'CITY', NULL),
(143, 'Kraków', 'CITY', NULL),
(150, 'Baden-Württemberg', 'REGION', NULL),
(151, 'Île-de-France', 'REGION', NULL),
(152, 'Lombardia', 'REGION', NULL),
(153, 'Tirol', 'REGION', NULL),
(154, 'Małopolska', 'REGION', NULL),
(160, 'EURO_5', 'EMISSION_CLASS', NULL),
(161, 'EURO_4', 'EMISSION_CLASS', NULL),
(162, 'EURO_6', 'EMISSION_CLASS', NULL),
(163, 'EURO_3', 'EMISSION_CLASS', NULL),
(164, 'EVERY', 'EMISSION_CLASS', NULL),
(170, 'OIL', 'ENGINE', NULL),
(171, 'PETROL', 'ENGINE', NULL),
(172, 'GAS', 'ENGINE', NULL);

INSERT INTO `AdditionalInfoTranslation` VALUES
(101, 'de', 'Lkw über 7,5 t'),
(102, 'de', 'Lkw mit Anhänger über 7,5 t'),
(108, 'de', 'Alle Autobahnen und Bundesstraßen'),
(113, 'de', 'Frischwaren- und Tiertransporte sind ausgenommen'),
(123, 'de', 'Erster Weihnachtstag'),
(129, 'fr', 'Fête nationale'),
(113, 'fr', 'Les transports de denrées fraîches et d''animaux sont exemptés'),
(110, 'es', 'A-7 entre Málaga y Estepona');

INSERT INTO `BanAdditionalInfo`(`ban_id`, `additionalInfo_id`) VALUES
(1, 101), (1, 102), (1, 105), (1, 108), (1, 113),
(2, 101), (2, 102), (2, 106), (2, 108),
(3, 101), (3, 111), (3, 105), (3, 109),
(4, 103), (4, 107), (4, 114),
(5, 104), (5, 105), (5, 109), (5, 112),
(6, 101), (6, 105), (6, 109),
(7, 101), (7, 105), (7, 109),
(8, 104), (8, 105), (8, 109),
(9, 101), (9, 107), (9, 110),
(10, 120), (10, 101), (11, 121), (11, 101), (12, 122), (12, 101), (13, 123), (13, 101),
(14, 124), (14, 101), (15, 125), (15, 101), (16, 126), (16, 101), (17, 127), (17, 101),
(18, 128), (18, 104), (19, 129), (19, 104), (20, 130), (20, 101), (21, 131), (21, 101),
(22, 132), (22, 101), (23, 133), (23, 101), (24, 134), (24, 104), (25, 135), (25, 101), (26, 132), (26, 101),
(30, 140), (30, 150), (30, 160), (30, 170), (30, 107),
(31, 141), (31, 151), (31, 161), (31, 170), (31, 171), (31, 107),
(32, 142), (32, 152), (32, 162), (32, 170), (32, 107),
(33, 153), (33, 163), (33, 170), (33, 106), (33, 104),
(34, 143), (34, 154), (34, 164), (34, 172), (34, 107);

INSERT INTO `Overlay` VALUES
(201, 'POLYGON', 'cc{hHsrvv@ox@o`VbkL_Sv`@zbWksKkM'),
(202, 'POLYGON', 'weniHkbdMvsCguPf~IbuB{r@rwVc_MowH'),
(203, 'POLYGON', 'kv|tGgtsv@z`Dg{\fvRf{CwcAvg]ksUwgD'),
(204, 'POLYLINE', 'ogo_HsjrdA_iNkoz@czQwfe@ctYghr@'),
(205, 'POLYGON', 'gxvpHwdkxBf^okX~|Ivj@g^vmU_}I~p@'),
(206, 'POLYLINE', 'ccc_Fvp~Yrgh@fqxAveOfwr@');

INSERT INTO `BanOverlay`(`ban_id`, `overlay_id`) VALUES
(30, 201), (31, 202), (32, 203), (33, 204), (34, 205), (9, 206);
