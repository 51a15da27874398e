CREATE TABLE content(id INTEGER PRIMARY KEY,name TEXT,sea TEXT,page INTEGER,matn TEXT,fav TEXT,pic TEXT);
INSERT INTO content(name,sea,page,matn,fav,pic) VALUES
('نوح','اول',1,'نوح به فرمان خدا کشتی ساخت.','0','pic1'),
('نوح','اول',2,'باران بارید.&&آب همه جا را گرفت.','0',NULL),
('نوح','اول',3,'کشتی بر کوه جودی نشست.','0',NULL),
('یونس','اول',1,'ماهی یونس را فرو برد و او دعا کرد.','1',NULL),
('موسی','اول',1,'مادر موسی او را به رود نیل سپرد.','0',NULL),
('یوسف','دوم',1,'برادران یوسف او را در چاه انداختند.','0',NULL);
